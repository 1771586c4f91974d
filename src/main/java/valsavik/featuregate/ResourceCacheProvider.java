/*
 * Supplies the cached feature-gating data holder for the keyless graph by having the helper create
 * it from the file and scheduler its providers yield. Both providers are read and a new holder is
 * created on every get; the component wraps this factory in DoubleCheck so it runs once per
 * component.
 */
package valsavik.featuregate;

import valsavik.cache2.CachedValue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import valsavik.gating.FeatureGatingRepositoryData;
import io.reactivex.rxjava3.core.Scheduler;

import java.io.File;

public final class ResourceCacheProvider implements Factory<CachedValue<FeatureGatingRepositoryData>> {
    public final Provider<File> file;
    public final NoAuthFeatureGateHelper source;
    public final Provider<Scheduler> options;

    public ResourceCacheProvider(NoAuthFeatureGateHelper helper, Provider<File> fileProvider, Provider<Scheduler> optionsProvider) {
        this.source = helper;
        this.file = fileProvider;
        this.options = optionsProvider;
    }

    public static ResourceCacheProvider create(NoAuthFeatureGateHelper helper, Provider<File> fileProvider, Provider<Scheduler> optionsProvider) {
        return new ResourceCacheProvider(helper, fileProvider, optionsProvider);
    }

    /**
     * Throws NullPointerException when the helper returns null, so the session factory never
     * receives a null holder.
     */
    public static CachedValue<FeatureGatingRepositoryData> resolveCache(NoAuthFeatureGateHelper helper, File file, Scheduler options) {
        CachedValue<FeatureGatingRepositoryData> cache = helper.createFeatureGateCache(file, options);
        Preconditions.checkNotNullFromProvides(cache);
        return cache;
    }

    @Override
    public CachedValue<FeatureGatingRepositoryData> get() {
        return resolveCache(this.source, this.file.get(), this.options.get());
    }
}
