/*
 * Parcelable holding five strings (vin, sn, iccid, imsi, imei), returned by
 * TboxManager.getFiveNumberInformation. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so the two must always be changed together. It has no
 * readFromParcel method, unlike NetworkInformation, TruckInformation and XCallInformation.
 */
package android.car.tbox.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 五件套信息
 */
public class FiveNumberInformation implements Parcelable {
    String vin;
    String sn;
    String iccid;
    String imsi;
    String imei;

    public FiveNumberInformation(){}

    /**
     * A Parcel stores no field names, only values in sequence. Moving one read here would shift
     * every later string into the wrong field.
     */
    protected FiveNumberInformation(Parcel in) {
        vin = in.readString();
        sn = in.readString();
        iccid = in.readString();
        imsi = in.readString();
        imei = in.readString();
    }

    public FiveNumberInformation(String vin, String sn, String iccid, String imsi, String imei) {
        this.vin = vin;
        this.sn = sn;
        this.iccid = iccid;
        this.imsi = imsi;
        this.imei = imei;
    }

    /**
     * The flags argument is ignored. Strings are written in the same order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(vin);
        parcel.writeString(sn);
        parcel.writeString(iccid);
        parcel.writeString(imsi);
        parcel.writeString(imei);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a static field named CREATOR to rebuild objects from a Parcel, so this
     * field's name and type must stay as they are.
     */
    public static final Creator<FiveNumberInformation> CREATOR = new Creator<FiveNumberInformation>() {
        @Override
        public FiveNumberInformation createFromParcel(Parcel in) {
            return new FiveNumberInformation(in);
        }

        @Override
        public FiveNumberInformation[] newArray(int size) {
            return new FiveNumberInformation[size];
        }
    };

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        return "FiveNumberInformation{" +
                "vin='" + vin + '\'' +
                ", sn='" + sn + '\'' +
                ", iccid='" + iccid + '\'' +
                ", imsi='" + imsi + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }
}
