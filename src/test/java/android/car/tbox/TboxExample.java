package android.car.tbox;

import static org.robolectric.Shadows.shadowOf;

import android.car.tbox.aidl.FiveNumberInformation;
import android.car.tbox.aidl.INetworkCallBack;
import android.car.tbox.aidl.ITboxInterface;
import android.car.tbox.aidl.NetworkInformation;
import android.car.tbox.aidl.RemoteVedioInformation;
import android.car.tbox.aidl.TruckInformation;
import android.car.tbox.aidl.VersionInformation;
import android.car.tbox.aidl.XCallInformation;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;

/**
 * Runs every job of TboxManager against the stand-in service: mvn -q test -Dtest=TboxExample
 */
@RunWith(TboxTestRunner.class)
public class TboxExample {
    /**
     * Prints both answers of a network update, so the output shows which branch the manager took.
     */
    private final INetworkCallBack printer = new INetworkCallBack() {
        @Override
        public void onCompleted(int e, String result) {
            System.out.println("    onCompleted(" + e + ", " + result + ")");
        }

        @Override
        public void onException(int e, String response) {
            System.out.println("    onException(" + e + ", " + response + ")");
        }
    };

    /**
     * Prints each service report; these arrive only when the main looper is idled.
     */
    private final TboxManager.TboxChangedListener listener = new TboxManager.TboxChangedListener() {
        @Override
        public void onCallStatusChanged(XCallInformation xCallInfo) {
            System.out.println("  listener: " + xCallInfo);
        }

        @Override
        public void onNetworkInfoChanged(NetworkInformation networkInfo) {
            System.out.println("  listener: " + networkInfo);
        }

        @Override
        public void onTruckInfoChanged(TruckInformation truckInfo) {
            System.out.println("  listener: " + truckInfo);
        }

        @Override
        public void onRemoteVedioInfoChanged(RemoteVedioInformation remoteVedioInfo) {
            System.out.println("  listener: " + remoteVedioInfo);
        }
    };

    @Test
    public void run() {
        TboxManager manager = TboxManager.getInstance();
        // The manager exists but no service is registered, so each call takes its fallback;
        // TboxManagerTest expects false, null, an empty URL, 1 and onException(-1, "mService is
        // null").
        System.out.println("before the service is up:");
        System.out.println("  tboxIsExist: " + manager.tboxIsExist());
        System.out.println("  getNetworkInformation: " + manager.getNetworkInformation());
        System.out.println("  getTboxLogUrl: '" + manager.getTboxLogUrl() + "'");
        System.out.println("  bCallRequest: " + manager.bCallRequest(1));
        System.out.println("  updateReq:");
        manager.updateReq(printer, "apn.example");

        StandInTboxService service = new StandInTboxService(
                new NetworkInformation(4, "46000", 1, 3),
                new VersionInformation("sys-1.0", "mcu-prj-2", "mcu-sdk-3", "mpu-prj-4", "modem-5"),
                new FiveNumberInformation("VIN0001", "SN01", "ICCID01", "IMSI01", "IMEI01"),
                "http://localhost/tbox.log");
        // Registering the binder does not notify the manager; the manager finds it only when its
        // next one-second retry runs.
        ShadowServiceManager.addBinderService(TboxManager.SERVICE_NAME_TBOX, ITboxInterface.class, service);
        int seconds = 0;
        // Capped at five tries so a manager that never binds still ends the run. Each idleFor(1)
        // advances the clock by the retry delay, so with the manager created just before, the
        // first step already binds and this prints 1 s.
        while (!manager.tboxIsExist() && seconds < 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            seconds++;
        }
        System.out.println("bound by itself after " + seconds + " s");

        manager.addTBoxChangedListener(listener);
        System.out.println("events:");
        service.reportNetworkInfo(new NetworkInformation(5, "46001", 1, 4));
        service.reportTruckInfo(new TruckInformation(1, 120345, 2));
        service.reportRemoteVedioInfo(new RemoteVedioInformation(1, 2, "rtmp://localhost/live"));
        // Service reports are queued on the main looper; this idle delivers all three, in order,
        // to the listener.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("network update:");
        System.out.println("  updateReq:");
        // Network-update answers arrive during the call itself, without idling, so each one prints
        // right under its label.
        manager.updateReq(printer, "apn.example");
        System.out.println("  updateRsp:");
        manager.updateRsp(printer);
        System.out.println("getters:");
        System.out.println("  " + manager.getNetworkInformation());
        System.out.println("  " + manager.getVersionInformation());
        System.out.println("  " + manager.getFiveNumberInformation());
        System.out.println("  getTboxLogUrl: " + manager.getTboxLogUrl());
        System.out.println("  tboxIsExist: " + manager.tboxIsExist());
        System.out.println("calls:");
        System.out.println("  bCallRequest(1): " + manager.bCallRequest(1));
        System.out.println("  eCallRequest(2): " + manager.eCallRequest(2));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("  getXCallInformation: " + manager.getXCallInformation());
        manager.setTruckInformation(new TruckInformation(0, 99, 3));
        System.out.println("truck: " + manager.getTruckInformation());

        manager.removeTBoxChangedListener(listener);
        // The listener is gone, so this report, with its null network code, prints nothing when
        // the looper idles.
        service.reportNetworkInfo(new NetworkInformation(0, null, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("listener removed: the last report reached nobody");
    }
}
