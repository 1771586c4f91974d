package valsavik.analytics;

import valsavik.api.ApiService;
import valsavik.keyset.SecurePreferences;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;

/**
 * Factory for RealAnalyticsReporter; the three providers are kept unresolved until get().
 */
public final class RealAnalyticsReporterFactory implements valsavik.rb.e<RealAnalyticsReporter> {
    public final valsavik.rb.i<AppInfoDataSourceLocal> appInfoSource;
    public final valsavik.rb.i<SecurePreferences> qaSource;
    public final valsavik.rb.i<ApiService> httpSource;

    public RealAnalyticsReporterFactory(valsavik.rb.i<AppInfoDataSourceLocal> provider, valsavik.rb.i<SecurePreferences> provider2, valsavik.rb.i<ApiService> provider3) {
        this.appInfoSource = provider;
        this.qaSource = provider2;
        this.httpSource = provider3;
    }

    @Override
    public RealAnalyticsReporter get() {
        // Builds a new reporter on each call from fresh provider reads, in the order of the
        // constructor parameters.
        return newInstance(this.appInfoSource.get(), this.qaSource.get(), this.httpSource.get());
    }

    public static RealAnalyticsReporterFactory create(valsavik.rb.i<AppInfoDataSourceLocal> provider, valsavik.rb.i<SecurePreferences> provider2, valsavik.rb.i<ApiService> provider3) {
        return new RealAnalyticsReporterFactory(provider, provider2, provider3);
    }

    public static RealAnalyticsReporter newInstance(AppInfoDataSourceLocal appInfoDataSourceLocal, SecurePreferences securePreferences, ApiService apiService) {
        return new RealAnalyticsReporter(appInfoDataSourceLocal, securePreferences, apiService);
    }
}
