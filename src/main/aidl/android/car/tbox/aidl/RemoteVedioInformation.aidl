package android.car.tbox.aidl;

parcelable RemoteVedioInformation;
