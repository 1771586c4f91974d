package valsavik.featuregate3;

import valsavik.cache2.CachedValue;
import valsavik.config.GatingConfig;
import valsavik.gating.FeatureGatingRepositoryData;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FeatureGateCache from whatever both providers return at that moment. No
 * instance is kept between calls.
 */
public final class SessionFactory implements Factory<FeatureGateCache> {
    public final Provider<GatingConfig> configProvider;
    public final Provider<CachedValue<FeatureGatingRepositoryData>> cacheProvider;

    public SessionFactory(Provider<CachedValue<FeatureGatingRepositoryData>> cacheProvider, Provider<GatingConfig> configProvider) {
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    @Override
    public FeatureGateCache get() {
        return newInstance(this.cacheProvider.get(), this.configProvider.get());
    }

    public static SessionFactory create(Provider<CachedValue<FeatureGatingRepositoryData>> cacheProvider, Provider<GatingConfig> configProvider) {
        return new SessionFactory(cacheProvider, configProvider);
    }

    /**
     * Lets callers that already hold both values build the cache without going through providers.
     */
    public static FeatureGateCache newInstance(CachedValue<FeatureGatingRepositoryData> cachedValue, GatingConfig gatingConfig) {
        return new FeatureGateCache(cachedValue, gatingConfig);
    }
}
