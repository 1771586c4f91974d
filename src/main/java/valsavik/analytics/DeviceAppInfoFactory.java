package valsavik.analytics;

import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

/**
 * Factory for RealAnalyticsLogger; the providers are stored unresolved and read only when get() is
 * called.
 */
public final class DeviceAppInfoFactory implements valsavik.rb.e<RealAnalyticsLogger> {
    public final valsavik.rb.i<DeviceInfoDataSourceLocal> deviceInfoSource;
    public final valsavik.rb.i<AppInfoDataSourceLocal> appInfoSource;
    public final valsavik.rb.i<DevEventSender> repository;

    public DeviceAppInfoFactory(valsavik.rb.i<DeviceInfoDataSourceLocal> provider, valsavik.rb.i<AppInfoDataSourceLocal> provider2, valsavik.rb.i<DevEventSender> provider3) {
        this.deviceInfoSource = provider;
        this.appInfoSource = provider2;
        this.repository = provider3;
    }

    @Override
    public RealAnalyticsLogger get() {
        // Resolves all three providers on every call and returns a new logger each time; nothing
        // is cached.
        return newInstance(this.deviceInfoSource.get(), this.appInfoSource.get(), this.repository.get());
    }

    public static DeviceAppInfoFactory create(valsavik.rb.i<DeviceInfoDataSourceLocal> provider, valsavik.rb.i<AppInfoDataSourceLocal> provider2, valsavik.rb.i<DevEventSender> provider3) {
        return new DeviceAppInfoFactory(provider, provider2, provider3);
    }

    public static RealAnalyticsLogger newInstance(DeviceInfoDataSourceLocal deviceInfoDataSourceLocal, AppInfoDataSourceLocal appInfoDataSourceLocal, DevEventSender devEventSender) {
        return new RealAnalyticsLogger(deviceInfoDataSourceLocal, appInfoDataSourceLocal, devEventSender);
    }
}
