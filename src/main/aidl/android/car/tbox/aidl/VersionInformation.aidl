package android.car.tbox.aidl;

parcelable VersionInformation;
