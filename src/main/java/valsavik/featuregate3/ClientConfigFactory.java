/*
 * A Dagger factory that builds a FeatureGateRepositoryImpl from five providers: a String, a
 * FeatureWebService, a FeatureCache, a Clock and a CrashReporterManager. Each call to get draws
 * one value from every provider and passes them to newInstance. Each call therefore constructs a
 * new repository, although the providers may still hand back shared dependencies.
 */
package valsavik.featuregate3;

import valsavik.crashreporting.CrashReporterManager;
import app.device.Clock;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientConfigFactory implements Factory<FeatureGateRepositoryImpl> {
    public final Provider<CrashReporterManager> contextProvider;
    public final Provider<Clock> deviceProvider;
    public final Provider<String> nameProvider;
    public final Provider<FeatureWebService> settingsProvider;
    public final Provider<FeatureCache> rpcClientProvider;

    /**
     * The parameter order (name, settings, rpcClient, device, context) differs from the order the
     * fields are declared in. The create method, the argument order in get, and newInstance all
     * follow this constructor order, so any reordering must change all of them together.
     */
    public ClientConfigFactory(Provider<String> nameProvider, Provider<FeatureWebService> settingsProvider, Provider<FeatureCache> rpcClientProvider, Provider<Clock> deviceProvider, Provider<CrashReporterManager> contextProvider) {
        this.nameProvider = nameProvider;
        this.settingsProvider = settingsProvider;
        this.rpcClientProvider = rpcClientProvider;
        this.deviceProvider = deviceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FeatureGateRepositoryImpl get() {
        // Providers are read in constructor order so that each value lands in the matching
        // FeatureGateRepositoryImpl parameter.
        return newInstance(this.nameProvider.get(), this.settingsProvider.get(), this.rpcClientProvider.get(), this.deviceProvider.get(), this.contextProvider.get());
    }

    public static ClientConfigFactory create(Provider<String> nameProvider, Provider<FeatureWebService> settingsProvider, Provider<FeatureCache> rpcClientProvider, Provider<Clock> deviceProvider, Provider<CrashReporterManager> contextProvider) {
        return new ClientConfigFactory(nameProvider, settingsProvider, rpcClientProvider, deviceProvider, contextProvider);
    }

    /**
     * Builds the repository directly from ready values, without going through providers.
     */
    public static FeatureGateRepositoryImpl newInstance(String str, FeatureWebService featureWebService, FeatureCache featureCache, Clock clock, CrashReporterManager crashReporterManager) {
        return new FeatureGateRepositoryImpl(str, featureWebService, featureCache, clock, crashReporterManager);
    }
}
