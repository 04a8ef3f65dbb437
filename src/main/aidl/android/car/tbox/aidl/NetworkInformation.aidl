package android.car.tbox.aidl;

parcelable NetworkInformation;
