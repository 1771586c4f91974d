/*
 * Dagger factory that builds a RealDevAnalyticsDataSourceRemote around a single RequestRunner,
 * held in the field named viewModelSource. get resolves that provider and constructs a new data
 * source on each call through newInstance. create builds the factory.
 */
package valsavik.analytics;

import valsavik.network2.RequestRunner;

public final class RealDevAnalyticsDataSourceRemoteFactory implements dagger.internal.Factory<RealDevAnalyticsDataSourceRemote> {
    public final dagger.internal.Provider<RequestRunner> viewModelSource;

    public RealDevAnalyticsDataSourceRemoteFactory(dagger.internal.Provider<RequestRunner> provider) {
        this.viewModelSource = provider;
    }

    @Override
    public RealDevAnalyticsDataSourceRemote get() {
        return newInstance(this.viewModelSource.get());
    }

    public static RealDevAnalyticsDataSourceRemoteFactory create(dagger.internal.Provider<RequestRunner> provider) {
        return new RealDevAnalyticsDataSourceRemoteFactory(provider);
    }

    public static RealDevAnalyticsDataSourceRemote newInstance(RequestRunner requestRunner) {
        return new RealDevAnalyticsDataSourceRemote(requestRunner);
    }
}
