/*
 * Wraps a remote T-Box service behind one lazily created instance. The base class connection is
 * turned into mService by getServiceConnection, and most public methods forward a single call to
 * it. When mService is null or the call throws RemoteException, they return a fixed fallback
 * (null, "", 1 or false). Each listener added is wrapped in a TBoxCallback binder stub, kept in
 * mCallbacks, and registered again with the new service by serviceReConnected; events from the
 * service are reposted to the main thread. updateReq and updateRsp send their asynchronous results
 * back to the caller's INetworkCallBack through INetworkSettingImp.
 */
package android.car.tbox;

import android.car.CarManagerBase;
import android.car.tbox.aidl.FiveNumberInformation;
import android.car.tbox.aidl.INetworkCallBack;
import android.car.tbox.aidl.INetworkSettingCallBack;
import android.car.tbox.aidl.INetworkSettingCallBackInterface;
import android.car.tbox.aidl.ITboxCallBackInterface;
import android.car.tbox.aidl.ITboxInterface;
import android.car.tbox.aidl.NetworkInformation;
import android.car.tbox.aidl.RemoteVedioInformation;
import android.car.tbox.aidl.TruckInformation;
import android.car.tbox.aidl.VersionInformation;
import android.car.tbox.aidl.XCallInformation;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TboxManager extends ServiceConnection<ITboxInterface> implements CarManagerBase {

    /**
     * Passed to the base class constructor as the name of the service this manager connects to.
     */
    public static final String SERVICE_NAME_TBOX = "coagent.tbox";

    /**
     * The default no-op bodies let an implementer override only the events it needs. TBoxCallback
     * invokes every method on the main looper's thread.
     */
    public interface TboxChangedListener{
        //call状态通知
        default void onCallStatusChanged(XCallInformation xCallInfo){}
        //网络信息通知
        default void onNetworkInfoChanged(NetworkInformation networkInfo){}
        //车辆信息通知
        default void onTruckInfoChanged(TruckInformation truckInfo){}
        //远程视频信息通知
        default void onRemoteVedioInfoChanged(RemoteVedioInformation remoteVedioInfo){}
    }

    private TboxManager() {
        super(SERVICE_NAME_TBOX);
    }

    /**
     * Uses double-checked locking: the unsynchronized first check avoids taking the class lock
     * once the instance exists, and the second check inside the lock stops two threads that both
     * saw null from creating two managers.
     */
    public static TboxManager getInstance(){
        if (instance == null){
            synchronized (TboxManager.class){
                if (instance == null){
                    instance = new TboxManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must stay volatile for the double-checked locking in getInstance, so that another thread
     * cannot see a reference to a partly constructed manager.
     */
    private static volatile TboxManager instance = null;

    /**
     * Does nothing on disconnect, so entries stay in mCallbacks and can be registered again by
     * registerCallbacks later.
     */
    @Override
    public synchronized void onCarDisconnected() {

    }

    /**
     * Null listeners and listeners already in the map are ignored, so adding the same listener
     * twice registers it once. The TBoxCallback constructor registers with the current mService at
     * once; if mService is null, registration waits until serviceReConnected calls
     * registerCallbacks.
     */
    public void addTBoxChangedListener(TboxChangedListener aListener) {
        if (aListener != null) {
            synchronized (mCallbacks) {
                if (mCallbacks.containsKey(aListener) == false) {
                    mCallbacks.put(aListener, new TBoxCallback(aListener, mService));
                }
            }
        }
    }

    /**
     * The map entry is always dropped, but the service is told only when mService is non-null. A
     * RemoteException from unregistering is printed and not rethrown.
     */
    public void removeTBoxChangedListener(TboxChangedListener aListener) {
        if (aListener != null) {
            synchronized (mCallbacks) {
                TBoxCallback callback = mCallbacks.remove(aListener);
                if (mService != null) {
                    try {
                        mService.unregisterCallBack(callback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Binder stub that the service calls with events. Each call is reposted through a main-looper
     * Handler, so the listener runs on the main thread instead of the binder thread and the binder
     * call returns at once.
     */
    class TBoxCallback extends ITboxCallBackInterface.Stub {
        private Handler mHandler = null;
        private TboxChangedListener mListner = null;

        TBoxCallback(TboxChangedListener listner,ITboxInterface service) {
            // The main looper is used no matter which thread called addTBoxChangedListener.
            mHandler = new Handler(Looper.getMainLooper());
            mListner = listner;
            register(service);
        }

        /**
         * Also called by registerCallbacks for every stored callback after a reconnect. A null
         * service is skipped, and a RemoteException is only printed.
         */
        private void register(ITboxInterface service) {
            if (service != null) {
                try {
                    service.registerCallBack(this);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCallNotify(final XCallInformation xCallInfo) throws RemoteException {
            // The event arguments are final so the posted Runnable can capture them. The same
            // post-and-forward pattern is used for all four events below.
            if (mListner != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListner.onCallStatusChanged(xCallInfo);
                    }
                });
            }
        }

        @Override
        public void onNetworkInfoChanged(final NetworkInformation networkInfo) {
            if (mListner != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListner.onNetworkInfoChanged(networkInfo);
                    }
                });
            }
        }

        @Override
        public void onTruckInfoChanged(final TruckInformation truckInfo) {
            if (mListner != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListner.onTruckInfoChanged(truckInfo);
                    }
                });
            }
        }

        @Override
        public void onRemoteVedioInfoChanged(final RemoteVedioInformation remoteVedioInfo) {
            if (mListner != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListner.onRemoteVedioInfoChanged(remoteVedioInfo);
                    }
                });
            }
        }
    }

    /**
     * Holds the manager lock for the whole call. With no service, the caller's onException gets
     * INETWORK_EXCEPTION_DEFAULTA at once on this thread. Otherwise the caller's callback is
     * wrapped twice: in a local INetworkSettingCallBack that logs and forwards, and then in an
     * INetworkSettingImp stub, which is what the service receives along with tar. A
     * RemoteException from the call becomes onException with the exception message.
     */
    public synchronized void updateReq(final INetworkCallBack inwcb, String tar) {
        try {
            if (mService == null){
                Log.d("tbox","mService is null");
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA,"mService is null");
            }else
                mService.updateReq(new INetworkSettingImp(new INetworkSettingCallBack() {
                        // Returns null because this wrapper is only held inside INetworkSettingImp
                        // and is never itself sent across the binder.
                        @Override
                        public IBinder asBinder() {
                            return null;
                        }

                        @Override
                        public void onCompleted(int e, String result) throws RemoteException {
                            Log.d("tbox","onCompleted" + e + ", " + result);
                            inwcb.onCompleted(e, result);
                        }

                        @Override
                        public void onException(int e, String response) throws RemoteException {
                            Log.d("tbox","onException" + e + ", " + response);
                            inwcb.onException(e,response);
                        }
                    }
                ), tar);
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA,e.getMessage());
        }
    }

    /**
     * Works the same way as updateReq, but the service call takes only the wrapped callback and no
     * target string.
     */
    public synchronized void updateRsp(final INetworkCallBack inwcb) {
        try {
            if (mService == null){
                Log.d("tbox","mService is null");
                inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA,"mService is null");
            }else {
                Log.d("tbox","======>updateRsp:668");
                mService.updateRsp(new INetworkSettingImp(new INetworkSettingCallBack() {
                            @Override
                            public IBinder asBinder() {
                                return null;
                            }

                            @Override
                            public void onCompleted(int e, String result) throws RemoteException {
                                Log.d("tbox","onCompleted" + e + ", " + result);
                                inwcb.onCompleted(e, result);
                            }

                            @Override
                            public void onException(int e, String response) throws RemoteException {
                                Log.d("tbox","onException" + e + ", " + response);
                                inwcb.onException(e,response);
                            }
                        }
                ));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            inwcb.onException(TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA,e.getMessage());
        }
    }

    /**
     * Stores a proxy for the binder from connectService, or null when there is none. The return
     * value says whether a connection exists.
     */
    @Override
    protected boolean getServiceConnection() {
        IBinder binder = connectService();
        if (binder != null) {
            mService = ITboxInterface.Stub.asInterface(binder);
            return true;
        }
        mService = null;
        return false;
    }

    /**
     * The order matters: mService has to be refreshed first, because registerCallbacks reads it
     * and returns early when it is null.
     */
    @Override
    protected void serviceReConnected() {
        getServiceConnection();
        registerCallbacks();
    }

    /**
     * Registers every stored stub again with the current service. Holding the mCallbacks lock
     * keeps add and remove from changing the map while it is iterated.
     */
    private void registerCallbacks() {
        if (mService == null) {
            return;
        }
        synchronized (mCallbacks) {
            for (TBoxCallback callback : mCallbacks.values()) {
                callback.register(mService);
            }
        }
    }

    /**
     * The stub handed to the service by updateReq and updateRsp. It maps onFinsh to onCompleted
     * and onFail to onException. Being static, it keeps no reference to the manager.
     */
    private static final class INetworkSettingImp extends INetworkSettingCallBackInterface.Stub {
        INetworkSettingCallBack mListener;

        @Override
        public void onFinsh(int e, String result) throws RemoteException {
            mListener.onCompleted(e,result);
        }

        public INetworkSettingImp(INetworkSettingCallBack listner) {
            mListener = listner;
        }

        @Override
        public void onFail(int e, String response) throws RemoteException {
            mListener.onException(e, response);
        }
    }

    /**
     * This getter and the ones below return null when there is no service or the remote call
     * throws.
     */
    public NetworkInformation getNetworkInformation(){
        if (mService != null) {
            try {
                return mService.getNetworkInformation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public VersionInformation getVersionInformation(){
        if (mService != null) {
            try {
                return mService.getVersionInformation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public FiveNumberInformation getFiveNumberInformation(){
        if (mService != null) {
            try {
                return mService.getFiveNumberInformation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns an empty string, not null, as its fallback.
     */
    public String getTboxLogUrl(){
        if (mService != null) {
            try {
                return mService.getTboxLogUrl();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns 1 when mService is null or the call throws; otherwise it returns whatever the
     * service returns.
     */
    public int bCallRequest(int type){
        if (mService != null) {
            try {
                return mService.bCallRequest(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Uses the same fallback of 1 as bCallRequest.
     */
    public int eCallRequest(int type){
        if (mService != null) {
            try {
                return mService.eCallRequest(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public XCallInformation getXCallInformation(){
        if (mService != null) {
            try {
                return mService.getXCallInformation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * When there is no service the value is dropped without any error to the caller.
     */
    public void setTruckInformation(TruckInformation truckInfo){
        if (mService != null) {
            try {
                mService.setTruckInformation(truckInfo);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public TruckInformation getTruckInformation(){
        if (mService != null) {
            try {
                return mService.getTruckInformation();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Reports false both when mService is null and when the call fails, so neither case can be
     * told apart from a real false answer.
     */
    public boolean tboxIsExist(){
        if (mService != null) {
            try {
                return mService.tboxIsExist();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Maps each listener to its binder stub and is guarded by synchronizing on itself. Because it
     * is a HashMap, the listener's equals and hashCode decide what counts as a duplicate.
     */
    private Map<TboxChangedListener, TBoxCallback> mCallbacks = new HashMap<TboxChangedListener, TBoxCallback>();
}
