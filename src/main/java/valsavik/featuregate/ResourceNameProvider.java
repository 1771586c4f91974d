/*
 * Supplies the name string that the helper's getKeyName returns, calling it anew on each get.
 */
package valsavik.featuregate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceNameProvider implements Factory<String> {
    public final NoAuthFeatureGateHelper source;

    public ResourceNameProvider(NoAuthFeatureGateHelper helper) {
        this.source = helper;
    }

    public static ResourceNameProvider create(NoAuthFeatureGateHelper helper) {
        return new ResourceNameProvider(helper);
    }

    /**
     * Throws NullPointerException when getKeyName returns null, so consumers never receive a null
     * name.
     */
    public static String resolveName(NoAuthFeatureGateHelper helper) {
        String name = helper.getKeyName();
        Preconditions.checkNotNullFromProvides(name);
        return name;
    }

    @Override
    public String get() {
        return resolveName(this.source);
    }
}
