/*
 * Parcelable of two ints, callState and callType, written and read in that order. It is returned
 * by TboxManager.getXCallInformation and sent to listeners through onCallStatusChanged. Because
 * both fields are ints, swapping the order in one reader would silently exchange state and type
 * instead of failing.
 */
package android.car.tbox.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Call信息
 */
public class XCallInformation implements Parcelable {

    int callState;//call状态
    int callType;//call类型

    public XCallInformation(){}

    /**
     * Reads callState before callType, the same order writeToParcel writes them.
     */
    protected XCallInformation(Parcel in) {
        callState = in.readInt();
        callType = in.readInt();
    }

    public XCallInformation(int callState, int callType) {
        this.callState = callState;
        this.callType = callType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(callState);
        dest.writeInt(callType);
    }

    /**
     * Refills an existing object in the same order, for AIDL out and inout parameters.
     */
    public void readFromParcel(Parcel src) {
        callState = src.readInt();
        callType = src.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR Android needs to unparcel this type.
     */
    public static final Creator<XCallInformation> CREATOR = new Creator<XCallInformation>() {
        @Override
        public XCallInformation createFromParcel(Parcel in) {
            return new XCallInformation(in);
        }

        @Override
        public XCallInformation[] newArray(int size) {
            return new XCallInformation[size];
        }
    };

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    @Override
    public String toString() {
        return "XCallInformation{" +
                "callState=" + callState +
                ", callType=" + callType +
                '}';
    }
}
