package app.device;

import android.content.res.Configuration;

public final class ConfigurationFactory implements valsavik.rb.e<Configuration> {
    public final AndroidComponentAccessor module;
    public final valsavik.rb.i<AndroidComponent> androidComponentProvider;


    public ConfigurationFactory(AndroidComponentAccessor androidComponentAccessor, valsavik.rb.i<AndroidComponent> provider) {
        this.module = androidComponentAccessor;
        this.androidComponentProvider = provider;
    }

    public static ConfigurationFactory create(AndroidComponentAccessor androidComponentAccessor, valsavik.rb.i<AndroidComponent> provider) {
        return new ConfigurationFactory(androidComponentAccessor, provider);
    }

    public static Configuration provideConfiguration(AndroidComponentAccessor androidComponentAccessor, AndroidComponent androidComponent) {
        return valsavik.rb.h.c(androidComponentAccessor.getConfiguration(androidComponent));
    }

    @Override
    public Configuration get() {
        return provideConfiguration(this.module, this.androidComponentProvider.get());
    }
}
