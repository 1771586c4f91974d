/*
 * Supplies the cached feature-gating data holder by asking the helper to create it from the file
 * and scheduler that its two providers yield. get resolves both providers on every call and
 * creates a new holder each time; the component wraps this factory in DoubleCheck so only one
 * holder is made per component.
 */
package valsavik.featuregate;

import valsavik.cache2.CachedValue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import valsavik.gating.FeatureGatingRepositoryData;
import io.reactivex.rxjava3.core.Scheduler;

import java.io.File;

public final class FileCacheProvider implements Factory<CachedValue<FeatureGatingRepositoryData>> {
    public final Provider<Scheduler> options;
    public final AuthFeatureGateHelper source;
    public final Provider<File> file;

    public FileCacheProvider(AuthFeatureGateHelper helper, Provider<File> fileProvider, Provider<Scheduler> optionsProvider) {
        this.source = helper;
        this.file = fileProvider;
        this.options = optionsProvider;
    }

    public static FileCacheProvider create(AuthFeatureGateHelper helper, Provider<File> fileProvider, Provider<Scheduler> optionsProvider) {
        return new FileCacheProvider(helper, fileProvider, optionsProvider);
    }

    /**
     * Throws NullPointerException if createFeatureGateCache returns null rather than passing null
     * on to the session factory.
     */
    public static CachedValue<FeatureGatingRepositoryData> resolveCache(AuthFeatureGateHelper helper, File file, Scheduler options) {
        CachedValue<FeatureGatingRepositoryData> cache = helper.createFeatureGateCache(file, options);
        Preconditions.checkNotNullFromProvides(cache);
        return cache;
    }

    @Override
    public CachedValue<FeatureGatingRepositoryData> get() {
        return resolveCache(this.source, this.file.get(), this.options.get());
    }
}
