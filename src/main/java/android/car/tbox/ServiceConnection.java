/*
 * Keeps mService pointing at a binder service that is looked up by name. The constructor asks the
 * subclass's getServiceConnection once. If that fails, and again whenever a linked binder dies,
 * mReconnect is posted on the main looper. connectService does the lookup and links the death
 * recipient, so every binder it hands out restarts the loop when it dies. getServiceConnection
 * runs from this constructor, before the subclass's own field initializers.
 */
package android.car.tbox;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Binds a client to a system service registered with ServiceManager. While nothing is bound, at the
 * start or after the service died, it calls serviceReConnected on the main looper about once a
 * second until mService is set.
 */
public abstract class ServiceConnection<T> {
    private static final long RECONNECT_DELAY_MS = 1000;

    protected T mService;

    private final String mServiceName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            serviceReConnected();
            // The loop ends only when serviceReConnected leaves mService set; a subclass that
            // never sets it keeps this reposting every second.
            if (mService == null) {
                mHandler.postDelayed(this, RECONNECT_DELAY_MS);
            }
        }
    };

    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.d("tbox", mServiceName + " died");
            mService = null;
            mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
        }
    };

    protected ServiceConnection(String serviceName) {
        mServiceName = serviceName;
        if (!getServiceConnection()) {
            mHandler.postDelayed(mReconnect, RECONNECT_DELAY_MS);
        }
    }

    /**
     * The service's binder, linked to its death, or null when it is not registered or already dead.
     */
    protected IBinder connectService() {
        IBinder binder = ServiceManager.getService(mServiceName);
        if (binder != null) {
            try {
                binder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
                // linkToDeath throws when the binder is already dead; returning null makes the
                // caller treat the service as absent and wait for a retry.
                return null;
            }
        }
        return binder;
    }

    /**
     * Sets mService from connectService(); true when a service is bound.
     */
    protected abstract boolean getServiceConnection();

    protected abstract void serviceReConnected();
}
