package android.car.tbox.aidl;

import android.car.tbox.aidl.FiveNumberInformation;
import android.car.tbox.aidl.INetworkSettingCallBackInterface;
import android.car.tbox.aidl.ITboxCallBackInterface;
import android.car.tbox.aidl.NetworkInformation;
import android.car.tbox.aidl.TruckInformation;
import android.car.tbox.aidl.VersionInformation;
import android.car.tbox.aidl.XCallInformation;

/**
 * The coagent.tbox system service.
 */
interface ITboxInterface {
    void registerCallBack(ITboxCallBackInterface callback);
    void unregisterCallBack(ITboxCallBackInterface callback);
    void updateReq(INetworkSettingCallBackInterface callback, String tar);
    void updateRsp(INetworkSettingCallBackInterface callback);
    NetworkInformation getNetworkInformation();
    VersionInformation getVersionInformation();
    FiveNumberInformation getFiveNumberInformation();
    String getTboxLogUrl();
    int bCallRequest(int type);
    int eCallRequest(int type);
    XCallInformation getXCallInformation();
    void setTruckInformation(in TruckInformation truckInfo);
    TruckInformation getTruckInformation();
    boolean tboxIsExist();
}
