package app.device;

import android.content.Context;
import android.content.res.Configuration;

public final class ConfigurationFromContextFactory implements valsavik.rb.e<Configuration> {
    public static Configuration provideConfiguration(Context context) {
        return valsavik.rb.h.c(ContextProviders.getConfiguration(context));
    }
}
