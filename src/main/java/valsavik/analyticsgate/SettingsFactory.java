/*
 * Supplies GateFeatureProvider objects that need no dependencies: create() always returns the
 * single factory held in Holder, which the JVM builds on first access, while get() builds a new
 * GateFeatureProvider on each call.
 */
package valsavik.analyticsgate;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory<GateFeatureProvider> {

    // Holds the shared factory instance returned by create().
    public static final class Holder {
        public static final SettingsFactory INSTANCE = new SettingsFactory();
    }

    public static SettingsFactory create() {
        return Holder.INSTANCE;
    }

    public static GateFeatureProvider newInstance() {
        return new GateFeatureProvider();
    }

    @Override
    public GateFeatureProvider get() {
        return newInstance();
    }
}
