/*
 * Checks TboxManager against StandInTboxService under Robolectric with the main looper paused, so
 * queued reports and one-second reconnect retries run only when a test calls idleFor. Before each
 * test the singleton is cleared and the service marked unavailable. Whether the manager is created
 * before or after startService therefore decides if it binds in its constructor or on a later
 * retry. listener and networkCallBack both append to heard, so one list shows what reached the
 * caller and in what order. The parcel tests at the end need no service.
 */
package android.car.tbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.car.tbox.aidl.FiveNumberInformation;
import android.car.tbox.aidl.INetworkCallBack;
import android.car.tbox.aidl.ITboxInterface;
import android.car.tbox.aidl.NetworkInformation;
import android.car.tbox.aidl.RemoteVedioInformation;
import android.car.tbox.aidl.TruckInformation;
import android.car.tbox.aidl.VersionInformation;
import android.car.tbox.aidl.XCallInformation;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(TboxTestRunner.class)
public class TboxManagerTest {
    /**
     * Everything heard, in arrival order: toString text for reports, and "onCompleted" or
     * "onException" with code and text for network answers.
     */
    private final List<String> heard = new ArrayList<>();

    private final TboxManager.TboxChangedListener listener = new TboxManager.TboxChangedListener() {
        @Override
        public void onCallStatusChanged(XCallInformation xCallInfo) {
            heard.add(xCallInfo.toString());
        }

        @Override
        public void onNetworkInfoChanged(NetworkInformation networkInfo) {
            heard.add(networkInfo.toString());
        }

        @Override
        public void onTruckInfoChanged(TruckInformation truckInfo) {
            heard.add(truckInfo.toString());
        }

        @Override
        public void onRemoteVedioInfoChanged(RemoteVedioInformation remoteVedioInfo) {
            heard.add(remoteVedioInfo.toString());
        }
    };

    private final INetworkCallBack networkCallBack = new INetworkCallBack() {
        @Override
        public void onCompleted(int e, String result) {
            heard.add("onCompleted " + e + " " + result);
        }

        @Override
        public void onException(int e, String response) {
            heard.add("onException " + e + " " + response);
        }
    };

    private final NetworkInformation network = new NetworkInformation(4, "46000", 1, 3);
    private final VersionInformation version = new VersionInformation("sys", "mcuPrj", "mcuSdk", "mpuPrj", "modem");
    private final FiveNumberInformation fiveNumber = new FiveNumberInformation("vin", "sn", "iccid", "imsi", "imei");

    /** Each test starts as a new process would: no manager yet, and no service registered. */
    @Before
    public void newProcess() throws Exception {
        // Clearing the private static instance field makes the next getInstance build a new
        // manager, whose constructor tries to bind again.
        Field instance = TboxManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Unavailable until startService, so ServiceManager lookups find nothing and the manager
        // stays unbound.
        ShadowServiceManager.setServiceAvailability(TboxManager.SERVICE_NAME_TBOX, false);
    }

    private StandInTboxService startService() {
        StandInTboxService service = new StandInTboxService(network, version, fiveNumber, "http://localhost/log");
        // Because newProcess marked the name unavailable, registering alone is not enough;
        // availability must be switched back on as well.
        ShadowServiceManager.addBinderService(TboxManager.SERVICE_NAME_TBOX, ITboxInterface.class, service);
        ShadowServiceManager.setServiceAvailability(TboxManager.SERVICE_NAME_TBOX, true);
        return service;
    }

    /**
     * idleFor(0) runs only what is already due, such as queued reports; idleFor(1) also reaches a
     * retry posted one second earlier.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bindsOnceTheServiceAppearsAndRegistersListenersAddedBefore() {
        // Created while nothing is registered, so the constructor's bind fails and a retry is
        // posted one second out. The listener added now must still reach the service once it is
        // bound.
        TboxManager manager = TboxManager.getInstance();
        manager.addTBoxChangedListener(listener);
        assertFalse(manager.tboxIsExist());

        StandInTboxService service = startService();
        idleFor(1);

        assertTrue(manager.tboxIsExist());
        // This report reaching heard shows that the listener added while unbound was registered
        // with the service at bind time.
        service.reportNetworkInfo(network);
        idleFor(0);
        assertEquals(Arrays.asList(network.toString()), heard);
    }

    @Test
    public void bindsAgainAfterTheServiceDiesAndComesBack() throws Exception {
        startService();
        TboxManager manager = TboxManager.getInstance();
        manager.addTBoxChangedListener(listener);

        Field deathRecipient = ServiceConnection.class.getDeclaredField("mDeathRecipient");
        deathRecipient.setAccessible(true);
        ((IBinder.DeathRecipient) deathRecipient.get(manager)).binderDied();
        // Kept unavailable for three seconds, the three retries find nothing, so the manager stays
        // unbound.
        ShadowServiceManager.setServiceAvailability(TboxManager.SERVICE_NAME_TBOX, false);
        idleFor(3);
        assertFalse(manager.tboxIsExist());

        StandInTboxService restarted = startService();
        idleFor(1);
        assertTrue(manager.tboxIsExist());
        // Only the truck report is heard, which shows the listener moved over to the restarted
        // service.
        restarted.reportTruckInfo(new TruckInformation(1, 2, 3));
        idleFor(0);
        assertEquals(Arrays.asList(new TruckInformation(1, 2, 3).toString()), heard);
    }

    @Test
    public void serviceReportsReachTheListenerOnTheMainLooper() {
        StandInTboxService service = startService();
        TboxManager manager = TboxManager.getInstance();
        manager.addTBoxChangedListener(listener);

        service.reportNetworkInfo(network);
        service.reportTruckInfo(new TruckInformation(1, 100, 2));
        service.reportRemoteVedioInfo(new RemoteVedioInformation(1, 2, "rtmp://localhost/live"));
        // The call's onCallNotify is queued like the reports and nothing is delivered yet; after
        // idling it is heard last, as XCallInformation(CALL_STATE_REQUESTED, 3).
        manager.bCallRequest(3);
        assertTrue(heard.isEmpty());

        idleFor(0);
        assertEquals(Arrays.asList(network.toString(), new TruckInformation(1, 100, 2).toString(),
                new RemoteVedioInformation(1, 2, "rtmp://localhost/live").toString(),
                new XCallInformation(StandInTboxService.CALL_STATE_REQUESTED, 3).toString()), heard);
    }

    @Test
    public void removedListenerHearsNothingMore() {
        StandInTboxService service = startService();
        TboxManager manager = TboxManager.getInstance();
        manager.addTBoxChangedListener(listener);
        manager.removeTBoxChangedListener(listener);

        service.reportNetworkInfo(network);
        idleFor(0);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void networkUpdateAnswersReachTheCaller() {
        startService();
        TboxManager manager = TboxManager.getInstance();

        manager.updateRsp(networkCallBack);
        manager.updateReq(networkCallBack, "apn");
        manager.updateRsp(networkCallBack);

        assertEquals(Arrays.asList("onException 1 no update requested", "onCompleted 0 apn", "onCompleted 0 apn"), heard);
    }

    @Test
    public void deviceInformationComesFromTheService() {
        startService();
        TboxManager manager = TboxManager.getInstance();

        // The manager is created after the service is available, so it binds in its constructor
        // and these calls go straight through.
        assertEquals(network, manager.getNetworkInformation());
        assertEquals(version, manager.getVersionInformation());
        assertEquals(fiveNumber, manager.getFiveNumberInformation());
        assertEquals("http://localhost/log", manager.getTboxLogUrl());
        assertTrue(manager.tboxIsExist());
    }

    @Test
    public void callsAreMadeThroughTheService() {
        startService();
        TboxManager manager = TboxManager.getInstance();

        assertEquals(0, manager.bCallRequest(1));
        assertEquals(1, manager.getXCallInformation().getCallType());
        assertEquals(0, manager.eCallRequest(2));
        assertEquals(2, manager.getXCallInformation().getCallType());
    }

    @Test
    public void truckInformationIsSetAndReadBack() {
        startService();
        TboxManager manager = TboxManager.getInstance();
        TruckInformation truck = new TruckInformation(1, 120345, 2);

        manager.setTruckInformation(truck);

        assertEquals(truck, manager.getTruckInformation());
    }

    @Test
    public void unboundCallsTakeTheirFallbacks() {
        // No service is ever registered, so every call takes its unbound fallback, and each
        // network request answers at once with onException.
        TboxManager manager = TboxManager.getInstance();

        assertNull(manager.getNetworkInformation());
        assertNull(manager.getVersionInformation());
        assertNull(manager.getFiveNumberInformation());
        assertNull(manager.getXCallInformation());
        assertNull(manager.getTruckInformation());
        assertEquals("", manager.getTboxLogUrl());
        assertEquals(1, manager.bCallRequest(1));
        assertEquals(1, manager.eCallRequest(1));
        assertFalse(manager.tboxIsExist());
        manager.updateReq(networkCallBack, "apn");
        manager.updateRsp(networkCallBack);
        String unbound = "onException " + TboxConstantsDef.INETWORK_EXCEPTION_DEFAULTA + " mService is null";
        assertEquals(Arrays.asList(unbound, unbound), heard);
    }

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        // Writing leaves the data position at the end, so it is rewound to 0 before the CREATOR
        // reads; recycle hands the parcel back to its pool.
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static <T extends Parcelable> void assertCrossesUnchanged(T value, Parcelable.Creator<T> creator) {
        // Compares toString text, so it checks exactly the fields each toString prints.
        assertEquals(value.toString(), roundTrip(value, creator).toString());
    }

    @Test
    public void informationCrossesAParcelUnchangedWithNullStrings() {
        // Null strings in any position must come back as null, which checks that string writes and
        // reads stay paired.
        assertCrossesUnchanged(new VersionInformation("sys", null, "mcuSdk", null, "modem"), VersionInformation.CREATOR);
        assertCrossesUnchanged(new FiveNumberInformation(null, "sn", null, "imsi", null), FiveNumberInformation.CREATOR);
        assertCrossesUnchanged(new RemoteVedioInformation(1, 2, null), RemoteVedioInformation.CREATOR);
        assertCrossesUnchanged(new TruckInformation(1, 2, 3), TruckInformation.CREATOR);
        assertCrossesUnchanged(new XCallInformation(1, 2), XCallInformation.CREATOR);
        NetworkInformation copy = roundTrip(new NetworkInformation(4, null, 1, 3), NetworkInformation.CREATOR);
        assertEquals(new NetworkInformation(4, null, 1, 3).toString(), copy.toString());
        // The getter confirms that the code itself is null after the trip.
        assertNull(copy.getNetworkCode());
    }

    @Test
    public void readFromParcelRefillsInWriteOrder() {
        // Four objects share one parcel, so each readFromParcel must read exactly what its
        // writeToParcel wrote; one extra or missing read would shift every object after it.
        Parcel parcel = Parcel.obtain();
        new NetworkInformation(4, "46000", 1, 3).writeToParcel(parcel, 0);
        new RemoteVedioInformation(1, 2, "rtmp://localhost/live").writeToParcel(parcel, 0);
        new TruckInformation(1, 2, 3).writeToParcel(parcel, 0);
        new XCallInformation(1, 2).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        NetworkInformation network = new NetworkInformation();
        network.readFromParcel(parcel);
        RemoteVedioInformation remoteVedio = new RemoteVedioInformation();
        remoteVedio.readFromParcel(parcel);
        TruckInformation truck = new TruckInformation();
        truck.readFromParcel(parcel);
        XCallInformation xCall = new XCallInformation();
        xCall.readFromParcel(parcel);
        parcel.recycle();

        assertEquals(new NetworkInformation(4, "46000", 1, 3).toString(), network.toString());
        assertEquals(new RemoteVedioInformation(1, 2, "rtmp://localhost/live").toString(), remoteVedio.toString());
        assertEquals(new TruckInformation(1, 2, 3).toString(), truck.toString());
        assertEquals(new XCallInformation(1, 2).toString(), xCall.toString());
    }
}
