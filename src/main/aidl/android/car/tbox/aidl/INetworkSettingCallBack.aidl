package android.car.tbox.aidl;

/**
 * The client-side form of INetworkSettingCallBackInterface's answers.
 */
interface INetworkSettingCallBack {
    void onCompleted(int e, String result);
    void onException(int e, String response);
}
