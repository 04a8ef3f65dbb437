/*
 * Parcelable carrying network state as three ints and one string, in the order networkType,
 * networkCode, networkAvailabl, networkSignalLevel. It comes from
 * TboxManager.getNetworkInformation and from onNetworkInfoChanged events. The Parcel constructor,
 * readFromParcel and writeToParcel all follow this one order, so adding or moving a field means
 * editing all three.
 */
package android.car.tbox.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络信息
 */
public class NetworkInformation implements Parcelable {
    int networkType;
    String networkCode;
    int networkAvailabl;
    int networkSignalLevel;

    public NetworkInformation(){}

    /**
     * Reads the int, string, int, int sequence; a mismatch with writeToParcel would read a string
     * slot as an int.
     */
    protected NetworkInformation(Parcel in) {
        networkType = in.readInt();
        networkCode = in.readString();
        networkAvailabl = in.readInt();
        networkSignalLevel = in.readInt();
    }

    public NetworkInformation(int networkType, String networkCode, int networkAvailabl, int networkSignalLevel) {
        this.networkType = networkType;
        this.networkCode = networkCode;
        this.networkAvailabl = networkAvailabl;
        this.networkSignalLevel = networkSignalLevel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(networkType);
        parcel.writeString(networkCode);
        parcel.writeInt(networkAvailabl);
        parcel.writeInt(networkSignalLevel);
    }

    /**
     * Refills an existing object instead of creating a new one, which is the hook AIDL-generated
     * code uses for out and inout parameters. It must read in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel src) {
        networkType = src.readInt();
        networkCode = src.readString();
        networkAvailabl = src.readInt();
        networkSignalLevel = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field named CREATOR to unparcel incoming objects.
     */
    public static final Creator<NetworkInformation> CREATOR = new Creator<NetworkInformation>() {
        @Override
        public NetworkInformation createFromParcel(Parcel in) {
            return new NetworkInformation(in);
        }

        @Override
        public NetworkInformation[] newArray(int size) {
            return new NetworkInformation[size];
        }
    };

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public int getNetworkAvailabl() {
        return networkAvailabl;
    }

    public void setNetworkAvailabl(int networkAvailabl) {
        this.networkAvailabl = networkAvailabl;
    }

    public int getNetworkSignalLevel() {
        return networkSignalLevel;
    }

    public void setNetworkSignalLevel(int networkSignalLevel) {
        this.networkSignalLevel = networkSignalLevel;
    }

    @Override
    public String toString() {
        return "NetworkInformation{" +
                "networkType=" + networkType +
                ", networkCode='" + networkCode + '\'' +
                ", networkAvailabl=" + networkAvailabl +
                ", networkSignalLevel=" + networkSignalLevel +
                '}';
    }
}
