package app.device;

import android.content.Context;
import android.content.res.Resources;

public final class ResourcesFromContextFactory implements valsavik.rb.e<Resources> {
    public static Resources provideResources(Context context) {
        return valsavik.rb.h.c(ContextProviders.getResources(context));
    }
}
