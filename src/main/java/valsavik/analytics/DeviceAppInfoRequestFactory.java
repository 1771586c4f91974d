package valsavik.analytics;

import valsavik.network2.RequestRunner;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

/**
 * Factory for RealAnalyticsRemoteDataSource; the providers are stored as given and resolved only
 * in get().
 */
public final class DeviceAppInfoRequestFactory implements valsavik.rb.e<RealAnalyticsRemoteDataSource> {
    public final valsavik.rb.i<DeviceInfoDataSourceLocal> deviceInfoSource;
    public final valsavik.rb.i<AppInfoDataSourceLocal> appInfoSource;
    public final valsavik.rb.i<RequestRunner> viewModelSource;

    public DeviceAppInfoRequestFactory(valsavik.rb.i<DeviceInfoDataSourceLocal> provider, valsavik.rb.i<AppInfoDataSourceLocal> provider2, valsavik.rb.i<RequestRunner> provider3) {
        this.deviceInfoSource = provider;
        this.appInfoSource = provider2;
        this.viewModelSource = provider3;
    }

    @Override
    public RealAnalyticsRemoteDataSource get() {
        // Each call resolves the providers in constructor order and builds a new data source, so
        // callers that need one shared instance must keep it themselves.
        return newInstance(this.deviceInfoSource.get(), this.appInfoSource.get(), this.viewModelSource.get());
    }

    public static DeviceAppInfoRequestFactory create(valsavik.rb.i<DeviceInfoDataSourceLocal> provider, valsavik.rb.i<AppInfoDataSourceLocal> provider2, valsavik.rb.i<RequestRunner> provider3) {
        return new DeviceAppInfoRequestFactory(provider, provider2, provider3);
    }

    public static RealAnalyticsRemoteDataSource newInstance(DeviceInfoDataSourceLocal deviceInfoDataSourceLocal, AppInfoDataSourceLocal appInfoDataSourceLocal, RequestRunner requestRunner) {
        return new RealAnalyticsRemoteDataSource(deviceInfoDataSourceLocal, appInfoDataSourceLocal, requestRunner);
    }
}
