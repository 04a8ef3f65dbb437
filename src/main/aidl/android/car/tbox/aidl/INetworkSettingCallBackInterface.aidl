package android.car.tbox.aidl;

/**
 * How the tbox service answers updateReq and updateRsp.
 */
interface INetworkSettingCallBackInterface {
    void onFinsh(int e, String result);
    void onFail(int e, String response);
}
