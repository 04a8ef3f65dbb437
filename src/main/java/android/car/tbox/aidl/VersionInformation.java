/*
 * Parcelable of five strings returned by TboxManager.getVersionInformation. Fields travel in the
 * order systemVersion, mcuPrjVersion, mcuSdkVersion, mpuPrjVersion, mpuSdkModemVersion. The Parcel
 * constructor and writeToParcel must keep that order together, because a Parcel holds only a
 * sequence of values. Unlike NetworkInformation, it has no readFromParcel method.
 */
package android.car.tbox.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本信息
 */
public class VersionInformation implements Parcelable {
    String systemVersion;
    String mcuPrjVersion;
    String mcuSdkVersion;
    String mpuPrjVersion;
    String mpuSdkModemVersion;

    public VersionInformation() {
    }

    /**
     * Reads the five strings in writeToParcel's order; moving one line here would put every later
     * value into the wrong field.
     */
    protected VersionInformation(Parcel in) {
        this.systemVersion = in.readString();
        this.mcuPrjVersion = in.readString();
        this.mcuSdkVersion = in.readString();
        this.mpuPrjVersion = in.readString();
        this.mpuSdkModemVersion = in.readString();
    }

    public VersionInformation(String systemVersion, String mcuPrjVersion, String mcuSdkVersion, String mpuPrjVersion, String mpuSdkModemVersion) {
        this.systemVersion = systemVersion;
        this.mcuPrjVersion = mcuPrjVersion;
        this.mcuSdkVersion = mcuSdkVersion;
        this.mpuPrjVersion = mpuPrjVersion;
        this.mpuSdkModemVersion = mpuSdkModemVersion;
    }

    /**
     * This overrides Parcelable.writeToParcel even without the annotation. Flags are ignored, and
     * the write order must match the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.systemVersion);
        dest.writeString(this.mcuPrjVersion);
        dest.writeString(this.mcuSdkVersion);
        dest.writeString(this.mpuPrjVersion);
        dest.writeString(this.mpuSdkModemVersion);
    }

    /**
     * Returns 0 because no file descriptors are included.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR Android uses to rebuild VersionInformation objects from a Parcel.
     */
    public static final Creator<VersionInformation> CREATOR = new Creator<VersionInformation>() {
        @Override
        public VersionInformation createFromParcel(Parcel in) {
            return new VersionInformation(in);
        }

        @Override
        public VersionInformation[] newArray(int size) {
            return new VersionInformation[size];
        }
    };

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getMcuPrjVersion() {
        return mcuPrjVersion;
    }

    public void setMcuPrjVersion(String mcuPrjVersion) {
        this.mcuPrjVersion = mcuPrjVersion;
    }

    public String getMcuSdkVersion() {
        return mcuSdkVersion;
    }

    public void setMcuSdkVersion(String mcuSdkVersion) {
        this.mcuSdkVersion = mcuSdkVersion;
    }

    public String getMpuPrjVersion() {
        return mpuPrjVersion;
    }

    public void setMpuPrjVersion(String mpuPrjVersion) {
        this.mpuPrjVersion = mpuPrjVersion;
    }

    public String getMpuSdkModemVersion() {
        return mpuSdkModemVersion;
    }

    public void setMpuSdkModemVersion(String mpuSdkModemVersion) {
        this.mpuSdkModemVersion = mpuSdkModemVersion;
    }

    @Override
    public String toString() {
        return "VersionInformation{" +
                "systemVersion='" + systemVersion + '\'' +
                ", mcuPrjVersion='" + mcuPrjVersion + '\'' +
                ", mcuSdkVersion='" + mcuSdkVersion + '\'' +
                ", mpuPrjVersion='" + mpuPrjVersion + '\'' +
                ", mpuSdkModemVersion='" + mpuSdkModemVersion + '\'' +
                '}';
    }
}
