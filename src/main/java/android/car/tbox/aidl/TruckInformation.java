/*
 * Parcelable of three ints (onOff, dist, level). TboxManager.setTruckInformation sends it to the
 * service, and getTruckInformation and onTruckInfoChanged bring it back. Since all three fields
 * are ints, a wrong read order would not fail; it would quietly swap values, so every reader and
 * writer must keep the same order.
 */
package android.car.tbox.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆信息
 */
public class TruckInformation implements Parcelable {
    int onOff;
    int dist;//车辆总里程数
    int level;

    public TruckInformation(){}

    /**
     * Reads onOff, dist, level in the same order writeToParcel writes them.
     */
    protected TruckInformation(Parcel in) {
        onOff = in.readInt();
        dist = in.readInt();
        level = in.readInt();
    }

    public TruckInformation(int onOff, int dist, int level) {
        this.onOff = onOff;
        this.dist = dist;
        this.level = level;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(onOff);
        parcel.writeInt(dist);
        parcel.writeInt(level);
    }

    /**
     * Refills an existing object in the same field order, for AIDL out and inout use.
     */
    public void readFromParcel(Parcel src) {
        onOff = src.readInt();
        dist = src.readInt();
        level = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR Android needs to unparcel this type.
     */
    public static final Creator<TruckInformation> CREATOR = new Creator<TruckInformation>() {
        @Override
        public TruckInformation createFromParcel(Parcel in) {
            return new TruckInformation(in);
        }

        @Override
        public TruckInformation[] newArray(int size) {
            return new TruckInformation[size];
        }
    };

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "TruckInformation{" +
                "onOff=" + onOff +
                ", dist=" + dist +
                ", level=" + level +
                '}';
    }
}
