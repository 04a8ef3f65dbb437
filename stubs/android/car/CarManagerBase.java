/*
 * Declares only onCarDisconnected, as an interface.
 */
package android.car;

/**
 * Stand-in for the car library's CarManagerBase, which the head unit's system image provides; it
 * only lets TboxManager compile and run off the device.
 */
public interface CarManagerBase {
    void onCarDisconnected();
}
