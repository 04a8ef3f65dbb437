package android.car.tbox.aidl;

parcelable XCallInformation;
