/*
 * Holds the codes passed to INetworkCallBack by the manager.
 */
package android.car.tbox;

public class TboxConstantsDef {
    /**
     * Reported through INetworkCallBack.onException when no service is bound or the call throws.
     */
    public static final int INETWORK_EXCEPTION_DEFAULTA = -1;
}
