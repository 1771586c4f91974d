/*
 * Yields the current Configuration of an AndroidComponent through an AndroidComponentAccessor
 * module. The module is fixed when the factory is built, and the component is re-read from its
 * provider on each request. This lets the injected Configuration follow whatever component the
 * provider currently supplies.
 */
package app.device;

import android.content.res.Configuration;

public final class ConfigurationFactory implements dagger.internal.Factory<Configuration> {
    public final AndroidComponentAccessor module;
    public final dagger.internal.Provider<AndroidComponent> androidComponentProvider;


    public ConfigurationFactory(AndroidComponentAccessor androidComponentAccessor, dagger.internal.Provider<AndroidComponent> provider) {
        this.module = androidComponentAccessor;
        this.androidComponentProvider = provider;
    }

    public static ConfigurationFactory create(AndroidComponentAccessor androidComponentAccessor, dagger.internal.Provider<AndroidComponent> provider) {
        return new ConfigurationFactory(androidComponentAccessor, provider);
    }

    public static Configuration provideConfiguration(AndroidComponentAccessor androidComponentAccessor, AndroidComponent androidComponent) {
        // The accessor must not return null; a null result raises NullPointerException instead of
        // injecting null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(androidComponentAccessor.getConfiguration(androidComponent));
    }

    @Override
    public Configuration get() {
        // There is no memoization, so two calls may see different Configuration objects if the
        // component changes between them.
        return provideConfiguration(this.module, this.androidComponentProvider.get());
    }
}
