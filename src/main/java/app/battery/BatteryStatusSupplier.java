/*
 * Dagger factory that returns a fresh BatteryWatcher on every get() call, while the factory itself
 * is one shared instance created lazily through the nested holder class.
 */
package app.battery;

import dagger.internal.Factory;

public final class BatteryStatusSupplier implements Factory<BatteryWatcher> {
    public static BatteryStatusSupplier getInstance() {
        return BatteryStatusSupplier.SingletonHolder.INSTANCE;
    }

    @Override
    public BatteryWatcher get() {
        return newMonitor();
    }

    public static BatteryWatcher newMonitor() {
        return new BatteryWatcher();
    }

    public static final class SingletonHolder {
        public static final BatteryStatusSupplier INSTANCE = new BatteryStatusSupplier();
    }
}
