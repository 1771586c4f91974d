/*
 * A Dagger factory producing a FeatureGateCache from a cached FeatureGatingRepositoryData value
 * and an RxJava Scheduler. Each call to get draws one value from each provider and passes both to
 * newInstance, so every call creates a new cache object.
 */
package valsavik.featuregate3;

import valsavik.cache2.CachedValue;
import io.reactivex.rxjava3.core.Scheduler;
import valsavik.gating.FeatureGatingRepositoryData;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<FeatureGateCache> {
    public final Provider<Scheduler> configProvider;
    public final Provider<CachedValue<FeatureGatingRepositoryData>> cacheProvider;

    /**
     * The cache comes before the scheduler here, matching the argument order of newInstance and of
     * the FeatureGateCache constructor.
     */
    public SessionFactory(Provider<CachedValue<FeatureGatingRepositoryData>> cacheProvider, Provider<Scheduler> configProvider) {
        this.cacheProvider = cacheProvider;
        this.configProvider = configProvider;
    }

    @Override
    public FeatureGateCache get() {
        return newInstance(this.cacheProvider.get(), this.configProvider.get());
    }

    public static SessionFactory create(Provider<CachedValue<FeatureGatingRepositoryData>> cacheProvider, Provider<Scheduler> configProvider) {
        return new SessionFactory(cacheProvider, configProvider);
    }

    /**
     * Builds the cache directly from ready values, without going through providers.
     */
    public static FeatureGateCache newInstance(CachedValue<FeatureGatingRepositoryData> cachedValue, Scheduler gatingConfig) {
        return new FeatureGateCache(cachedValue, gatingConfig);
    }
}
