/*
 * Dagger factory that builds a RealClientMetricsDataSourceRemote from app info, a RequestRunner
 * and device info, each supplied by a provider. get resolves all three providers on every call and
 * passes the results to newInstance, which only calls the constructor. create wraps the providers
 * in a new factory.
 */
package valsavik.analytics;

import valsavik.network2.RequestRunner;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

public final class RealClientMetricsDataSourceRemoteFactory implements dagger.internal.Factory<RealClientMetricsDataSourceRemote> {
    public final dagger.internal.Provider<AppInfoDataSourceLocal> appInfoSource;
    public final dagger.internal.Provider<RequestRunner> viewModelSource;
    public final dagger.internal.Provider<DeviceInfoDataSourceLocal> deviceInfoSource;

    /**
     * Here the provider order is app info, RequestRunner, device info. DeviceAppInfoRequestFactory
     * takes device info first instead. create and newInstance keep this file's order, and the
     * arguments are positional, so callers must pass them in this order.
     */
    public RealClientMetricsDataSourceRemoteFactory(dagger.internal.Provider<AppInfoDataSourceLocal> provider, dagger.internal.Provider<RequestRunner> provider2, dagger.internal.Provider<DeviceInfoDataSourceLocal> provider3) {
        this.appInfoSource = provider;
        this.viewModelSource = provider2;
        this.deviceInfoSource = provider3;
    }

    @Override
    public RealClientMetricsDataSourceRemote get() {
        // The RequestRunner comes from the field named viewModelSource, and each call builds a new
        // instance.
        return newInstance(this.appInfoSource.get(), this.viewModelSource.get(), this.deviceInfoSource.get());
    }

    public static RealClientMetricsDataSourceRemoteFactory create(dagger.internal.Provider<AppInfoDataSourceLocal> provider, dagger.internal.Provider<RequestRunner> provider2, dagger.internal.Provider<DeviceInfoDataSourceLocal> provider3) {
        return new RealClientMetricsDataSourceRemoteFactory(provider, provider2, provider3);
    }

    public static RealClientMetricsDataSourceRemote newInstance(AppInfoDataSourceLocal appInfoDataSourceLocal, RequestRunner requestRunner, DeviceInfoDataSourceLocal deviceInfoDataSourceLocal) {
        return new RealClientMetricsDataSourceRemote(appInfoDataSourceLocal, requestRunner, deviceInfoDataSourceLocal);
    }
}
