/*
 * Parcelable delivered to listeners through onRemoteVedioInfoChanged. It carries two ints and one
 * string in the order mode, cameraType, pushAddress. The Parcel constructor, readFromParcel and
 * writeToParcel all use this order and must stay in step.
 */
package android.car.tbox.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 远程视频信息
 */
public class RemoteVedioInformation implements Parcelable {
    int mode;
    int cameraType;
    String pushAddress;

    public RemoteVedioInformation(){}

    /**
     * Reads int, int, string in the same order writeToParcel writes them.
     */
    protected RemoteVedioInformation(Parcel in) {
        mode = in.readInt();
        cameraType = in.readInt();
        pushAddress = in.readString();
    }

    public RemoteVedioInformation(int mode, int cameraType, String pushAddress) {
        this.mode = mode;
        this.cameraType = cameraType;
        this.pushAddress = pushAddress;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mode);
        parcel.writeInt(cameraType);
        parcel.writeString(pushAddress);
    }

    /**
     * Overwrites the fields of an existing object from a Parcel, which is the form AIDL-generated
     * code uses for out and inout parameters.
     */
    public void readFromParcel(Parcel src) {
        mode = src.readInt();
        cameraType = src.readInt();
        pushAddress = src.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The required static CREATOR that Android uses to rebuild the object on the receiving side.
     */
    public static final Creator<RemoteVedioInformation> CREATOR = new Creator<RemoteVedioInformation>() {
        @Override
        public RemoteVedioInformation createFromParcel(Parcel in) {
            return new RemoteVedioInformation(in);
        }

        @Override
        public RemoteVedioInformation[] newArray(int size) {
            return new RemoteVedioInformation[size];
        }
    };

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public String getPushAddress() {
        return pushAddress;
    }

    public void setPushAddress(String pushAddress) {
        this.pushAddress = pushAddress;
    }

    @Override
    public String toString() {
        return "RemoteVedioInformation{" +
                "mode=" + mode +
                ", cameraType=" + cameraType +
                ", pushAddress='" + pushAddress + '\'' +
                '}';
    }
}
