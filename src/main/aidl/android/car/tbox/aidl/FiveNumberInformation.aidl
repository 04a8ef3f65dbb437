package android.car.tbox.aidl;

parcelable FiveNumberInformation;
