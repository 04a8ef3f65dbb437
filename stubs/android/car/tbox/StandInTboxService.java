/*
 * Answers with the values given at construction, keeps the latest network, truck, call and update
 * target it sees, and broadcasts changes to registered callbacks.
 */
package android.car.tbox;

import android.car.tbox.aidl.FiveNumberInformation;
import android.car.tbox.aidl.INetworkSettingCallBackInterface;
import android.car.tbox.aidl.ITboxCallBackInterface;
import android.car.tbox.aidl.ITboxInterface;
import android.car.tbox.aidl.NetworkInformation;
import android.car.tbox.aidl.RemoteVedioInformation;
import android.car.tbox.aidl.TruckInformation;
import android.car.tbox.aidl.VersionInformation;
import android.car.tbox.aidl.XCallInformation;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

/**
 * Stand-in for the coagent.tbox system service, which only the car's telematics box has. It answers
 * with what its creator gives it and reports changes to the registered callbacks as the device
 * would.
 */
public class StandInTboxService extends ITboxInterface.Stub {
    /** callState of a call that was requested and not yet answered. */
    public static final int CALL_STATE_REQUESTED = 1;

    private final RemoteCallbackList<ITboxCallBackInterface> mCallbacks = new RemoteCallbackList<>();
    private NetworkInformation mNetworkInfo;
    private final VersionInformation mVersionInfo;
    private final FiveNumberInformation mFiveNumberInfo;
    private final String mLogUrl;
    private TruckInformation mTruckInfo;
    private XCallInformation mXCallInfo;
    private String mUpdateTarget;

    public StandInTboxService(NetworkInformation networkInfo, VersionInformation versionInfo,
            FiveNumberInformation fiveNumberInfo, String logUrl) {
        mNetworkInfo = networkInfo;
        mVersionInfo = versionInfo;
        mFiveNumberInfo = fiveNumberInfo;
        mLogUrl = logUrl;
    }

    private interface Report {
        void to(ITboxCallBackInterface callback) throws RemoteException;
    }

    private synchronized void broadcast(Report report) {
        int count = mCallbacks.beginBroadcast();
        try {
            for (int i = 0; i < count; i++) {
                try {
                    report.to(mCallbacks.getBroadcastItem(i));
                } catch (RemoteException e) {
                    // RemoteCallbackList drops a dead client by itself.
                }
            }
        } finally {
            mCallbacks.finishBroadcast();
        }
    }

    public void reportNetworkInfo(NetworkInformation networkInfo) {
        mNetworkInfo = networkInfo;
        broadcast(callback -> callback.onNetworkInfoChanged(networkInfo));
    }

    public void reportTruckInfo(TruckInformation truckInfo) {
        mTruckInfo = truckInfo;
        broadcast(callback -> callback.onTruckInfoChanged(truckInfo));
    }

    public void reportRemoteVedioInfo(RemoteVedioInformation remoteVedioInfo) {
        broadcast(callback -> callback.onRemoteVedioInfoChanged(remoteVedioInfo));
    }

    @Override
    public void registerCallBack(ITboxCallBackInterface callback) {
        mCallbacks.register(callback);
    }

    @Override
    public void unregisterCallBack(ITboxCallBackInterface callback) {
        mCallbacks.unregister(callback);
    }

    @Override
    public void updateReq(INetworkSettingCallBackInterface callback, String tar) throws RemoteException {
        mUpdateTarget = tar;
        callback.onFinsh(0, tar);
    }

    @Override
    public void updateRsp(INetworkSettingCallBackInterface callback) throws RemoteException {
        if (mUpdateTarget == null) {
            callback.onFail(1, "no update requested");
        } else {
            callback.onFinsh(0, mUpdateTarget);
        }
    }

    @Override
    public NetworkInformation getNetworkInformation() {
        return mNetworkInfo;
    }

    @Override
    public VersionInformation getVersionInformation() {
        return mVersionInfo;
    }

    @Override
    public FiveNumberInformation getFiveNumberInformation() {
        return mFiveNumberInfo;
    }

    @Override
    public String getTboxLogUrl() {
        return mLogUrl;
    }

    @Override
    public int bCallRequest(int type) {
        return call(type);
    }

    @Override
    public int eCallRequest(int type) {
        return call(type);
    }

    private int call(int type) {
        XCallInformation xCallInfo = new XCallInformation(CALL_STATE_REQUESTED, type);
        mXCallInfo = xCallInfo;
        broadcast(callback -> callback.onCallNotify(xCallInfo));
        // Every call request is accepted with 0 here, whatever its type.
        return 0;
    }

    @Override
    public XCallInformation getXCallInformation() {
        return mXCallInfo;
    }

    @Override
    public void setTruckInformation(TruckInformation truckInfo) {
        mTruckInfo = truckInfo;
    }

    @Override
    public TruckInformation getTruckInformation() {
        return mTruckInfo;
    }

    @Override
    public boolean tboxIsExist() {
        return true;
    }
}
