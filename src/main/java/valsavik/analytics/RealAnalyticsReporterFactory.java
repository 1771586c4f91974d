/*
 * Dagger factory that builds a RealAnalyticsReporter from app info, SecurePreferences and a
 * CoroutineDispatcher, each from its own provider. get resolves the three providers and hands them
 * to newInstance, which only calls the constructor. create wraps the providers in a new factory.
 */
package valsavik.analytics;

import kotlinx.coroutines.CoroutineDispatcher;
import valsavik.keyset.SecurePreferences;
import io.valt.valtandroid.data.AppInfoDataSourceLocal;

public final class RealAnalyticsReporterFactory implements dagger.internal.Factory<RealAnalyticsReporter> {
    public final dagger.internal.Provider<AppInfoDataSourceLocal> appInfoSource;
    public final dagger.internal.Provider<SecurePreferences> qaSource;
    public final dagger.internal.Provider<CoroutineDispatcher> httpSource;

    public RealAnalyticsReporterFactory(dagger.internal.Provider<AppInfoDataSourceLocal> provider, dagger.internal.Provider<SecurePreferences> provider2, dagger.internal.Provider<CoroutineDispatcher> provider3) {
        this.appInfoSource = provider;
        this.qaSource = provider2;
        this.httpSource = provider3;
    }

    @Override
    public RealAnalyticsReporter get() {
        // qaSource supplies the SecurePreferences and httpSource supplies the CoroutineDispatcher.
        // A new reporter is built on each call.
        return newInstance(this.appInfoSource.get(), this.qaSource.get(), this.httpSource.get());
    }

    public static RealAnalyticsReporterFactory create(dagger.internal.Provider<AppInfoDataSourceLocal> provider, dagger.internal.Provider<SecurePreferences> provider2, dagger.internal.Provider<CoroutineDispatcher> provider3) {
        return new RealAnalyticsReporterFactory(provider, provider2, provider3);
    }

    /**
     * The dispatcher arrives under the parameter name apiService and is passed as the
     * constructor's third argument.
     */
    public static RealAnalyticsReporter newInstance(AppInfoDataSourceLocal appInfoDataSourceLocal, SecurePreferences securePreferences, CoroutineDispatcher apiService) {
        return new RealAnalyticsReporter(appInfoDataSourceLocal, securePreferences, apiService);
    }
}
