/*
 * Each request ends in one call: onCompleted with a code and result, or onException.
 */
package android.car.tbox.aidl;

/**
 * The caller's callback for TboxManager.updateReq and updateRsp.
 */
public interface INetworkCallBack {
    void onCompleted(int e, String result);

    void onException(int e, String response);
}
