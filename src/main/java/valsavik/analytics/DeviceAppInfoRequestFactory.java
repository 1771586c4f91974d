/*
 * Dagger factory that builds a RealAnalyticsRemoteDataSource from device info, app info and a
 * RequestRunner, each supplied by a provider. get resolves the providers in field order and
 * forwards the results to newInstance, which just calls the constructor. create wraps the three
 * providers in a new factory.
 */
package valsavik.analytics;

import valsavik.network2.RequestRunner;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

public final class DeviceAppInfoRequestFactory implements dagger.internal.Factory<RealAnalyticsRemoteDataSource> {
    public final dagger.internal.Provider<DeviceInfoDataSourceLocal> deviceInfoSource;
    public final dagger.internal.Provider<AppInfoDataSourceLocal> appInfoSource;
    public final dagger.internal.Provider<RequestRunner> viewModelSource;

    public DeviceAppInfoRequestFactory(dagger.internal.Provider<DeviceInfoDataSourceLocal> provider, dagger.internal.Provider<AppInfoDataSourceLocal> provider2, dagger.internal.Provider<RequestRunner> provider3) {
        this.deviceInfoSource = provider;
        this.appInfoSource = provider2;
        this.viewModelSource = provider3;
    }

    @Override
    public RealAnalyticsRemoteDataSource get() {
        // A new data source is built on every call, and the RequestRunner comes from the field
        // named viewModelSource.
        return newInstance(this.deviceInfoSource.get(), this.appInfoSource.get(), this.viewModelSource.get());
    }

    public static DeviceAppInfoRequestFactory create(dagger.internal.Provider<DeviceInfoDataSourceLocal> provider, dagger.internal.Provider<AppInfoDataSourceLocal> provider2, dagger.internal.Provider<RequestRunner> provider3) {
        return new DeviceAppInfoRequestFactory(provider, provider2, provider3);
    }

    /**
     * Argument order matches the constructor: device info, then app info, then the RequestRunner.
     */
    public static RealAnalyticsRemoteDataSource newInstance(DeviceInfoDataSourceLocal deviceInfoDataSourceLocal, AppInfoDataSourceLocal appInfoDataSourceLocal, RequestRunner requestRunner) {
        return new RealAnalyticsRemoteDataSource(deviceInfoDataSourceLocal, appInfoDataSourceLocal, requestRunner);
    }
}
