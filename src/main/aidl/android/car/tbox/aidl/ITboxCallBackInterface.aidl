package android.car.tbox.aidl;

import android.car.tbox.aidl.NetworkInformation;
import android.car.tbox.aidl.RemoteVedioInformation;
import android.car.tbox.aidl.TruckInformation;
import android.car.tbox.aidl.XCallInformation;

/**
 * What the tbox service reports to each registered client.
 */
interface ITboxCallBackInterface {
    void onCallNotify(in XCallInformation xCallInfo);
    void onNetworkInfoChanged(in NetworkInformation networkInfo);
    void onTruckInfoChanged(in TruckInformation truckInfo);
    void onRemoteVedioInfoChanged(in RemoteVedioInformation remoteVedioInfo);
}
