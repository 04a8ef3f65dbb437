/*
 * Runs each test in Robolectric's sandbox with one class-loader change: CarManagerBase is taken
 * from the test classpath rather than instrumented from android-all.
 */
package android.car.tbox;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric host for the library. android-all holds a newer car library whose CarManagerBase is
 * an abstract class; TboxManager implements the interface in stubs/, so that one is kept out of the
 * sandbox.
 */
public class TboxTestRunner extends RobolectricTestRunner {
    public TboxTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for this method so every other class stays as
        // usual, then adds only the one exclusion.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("android.car.CarManagerBase")
                .build();
    }
}
