package android.car.tbox.aidl;

parcelable TruckInformation;
