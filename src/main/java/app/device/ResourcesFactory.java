/*
 * Obtains Resources from an AndroidComponent through an AndroidComponentAccessor module. The
 * module is fixed at construction, and the component is fetched from its provider per request. It
 * mirrors ConfigurationFactory, differing only in which accessor method it calls.
 */
package app.device;

import android.content.res.Resources;

public final class ResourcesFactory implements dagger.internal.Factory<Resources> {
    public final AndroidComponentAccessor module;
    public final dagger.internal.Provider<AndroidComponent> androidComponentProvider;


    public ResourcesFactory(AndroidComponentAccessor androidComponentAccessor, dagger.internal.Provider<AndroidComponent> provider) {
        this.module = androidComponentAccessor;
        this.androidComponentProvider = provider;
    }

    public static ResourcesFactory create(AndroidComponentAccessor androidComponentAccessor, dagger.internal.Provider<AndroidComponent> provider) {
        return new ResourcesFactory(androidComponentAccessor, provider);
    }

    public static Resources provideResources(AndroidComponentAccessor androidComponentAccessor, AndroidComponent androidComponent) {
        // A null Resources from the accessor throws NullPointerException instead of reaching the
        // injection site.
        return dagger.internal.Preconditions.checkNotNullFromProvides(androidComponentAccessor.getResources(androidComponent));
    }

    @Override
    public Resources get() {
        // No memoization here, so each call reflects the component that the provider currently
        // returns.
        return provideResources(this.module, this.androidComponentProvider.get());
    }
}
