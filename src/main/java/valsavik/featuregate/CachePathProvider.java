/*
 * Supplies a string computed by the helper's createUserKey from the key the wrapped provider
 * yields; get reads the provider and delegates to resolvePath on every call, with nothing cached
 * here.
 */
package valsavik.featuregate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CachePathProvider implements Factory<String> {
    public final Provider<String> name;
    public final AuthFeatureGateHelper source;

    public CachePathProvider(AuthFeatureGateHelper helper, Provider<String> provider) {
        this.source = helper;
        this.name = provider;
    }

    public static CachePathProvider create(AuthFeatureGateHelper helper, Provider<String> provider) {
        return new CachePathProvider(helper, provider);
    }

    /**
     * Throws NullPointerException when createUserKey returns null, so a null path never reaches
     * the factories that consume it.
     */
    public static String resolvePath(AuthFeatureGateHelper helper, String key) {
        String path = helper.createUserKey(key);
        Preconditions.checkNotNullFromProvides(path);
        return path;
    }

    @Override
    public String get() {
        return resolvePath(this.source, this.name.get());
    }
}
