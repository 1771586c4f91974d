/*
 * Dagger factory that builds a RealAnalyticsLogger from device info, app info and a
 * DevEventSender, each taken from its own provider. get resolves the three providers and passes
 * the results to newInstance, which only calls the constructor. create is the static way to build
 * the factory itself.
 */
package valsavik.analytics;

import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

public final class DeviceAppInfoFactory implements dagger.internal.Factory<RealAnalyticsLogger> {
    public final dagger.internal.Provider<DeviceInfoDataSourceLocal> deviceInfoSource;
    public final dagger.internal.Provider<AppInfoDataSourceLocal> appInfoSource;
    public final dagger.internal.Provider<DevEventSender> repository;

    public DeviceAppInfoFactory(dagger.internal.Provider<DeviceInfoDataSourceLocal> provider, dagger.internal.Provider<AppInfoDataSourceLocal> provider2, dagger.internal.Provider<DevEventSender> provider3) {
        this.deviceInfoSource = provider;
        this.appInfoSource = provider2;
        this.repository = provider3;
    }

    @Override
    public RealAnalyticsLogger get() {
        // Each call resolves all three providers again and returns a new logger. Whether the
        // dependencies are shared between loggers depends on the providers, not on this factory.
        return newInstance(this.deviceInfoSource.get(), this.appInfoSource.get(), this.repository.get());
    }

    public static DeviceAppInfoFactory create(dagger.internal.Provider<DeviceInfoDataSourceLocal> provider, dagger.internal.Provider<AppInfoDataSourceLocal> provider2, dagger.internal.Provider<DevEventSender> provider3) {
        return new DeviceAppInfoFactory(provider, provider2, provider3);
    }

    public static RealAnalyticsLogger newInstance(DeviceInfoDataSourceLocal deviceInfoDataSourceLocal, AppInfoDataSourceLocal appInfoDataSourceLocal, DevEventSender devEventSender) {
        return new RealAnalyticsLogger(deviceInfoDataSourceLocal, appInfoDataSourceLocal, devEventSender);
    }
}
