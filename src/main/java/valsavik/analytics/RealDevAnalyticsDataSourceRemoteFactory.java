package valsavik.analytics;

import valsavik.network2.RequestRunner;

/**
 * Factory whose only dependency is the RequestRunner provider.
 */
public final class RealDevAnalyticsDataSourceRemoteFactory implements valsavik.rb.e<RealDevAnalyticsDataSourceRemote> {
    public final valsavik.rb.i<RequestRunner> viewModelSource;

    public RealDevAnalyticsDataSourceRemoteFactory(valsavik.rb.i<RequestRunner> provider) {
        this.viewModelSource = provider;
    }

    @Override
    public RealDevAnalyticsDataSourceRemote get() {
        // Each call resolves the provider and builds a new data source.
        return newInstance(this.viewModelSource.get());
    }

    public static RealDevAnalyticsDataSourceRemoteFactory create(valsavik.rb.i<RequestRunner> provider) {
        return new RealDevAnalyticsDataSourceRemoteFactory(provider);
    }

    public static RealDevAnalyticsDataSourceRemote newInstance(RequestRunner requestRunner) {
        return new RealDevAnalyticsDataSourceRemote(requestRunner);
    }
}
