package app.device;

import android.content.res.Resources;

public final class ResourcesFactory implements valsavik.rb.e<Resources> {
    public final AndroidComponentAccessor module;
    public final valsavik.rb.i<AndroidComponent> androidComponentProvider;


    public ResourcesFactory(AndroidComponentAccessor androidComponentAccessor, valsavik.rb.i<AndroidComponent> provider) {
        this.module = androidComponentAccessor;
        this.androidComponentProvider = provider;
    }

    public static ResourcesFactory create(AndroidComponentAccessor androidComponentAccessor, valsavik.rb.i<AndroidComponent> provider) {
        return new ResourcesFactory(androidComponentAccessor, provider);
    }

    public static Resources provideResources(AndroidComponentAccessor androidComponentAccessor, AndroidComponent androidComponent) {
        return valsavik.rb.h.c(androidComponentAccessor.getResources(androidComponent));
    }

    @Override
    public Resources get() {
        return provideResources(this.module, this.androidComponentProvider.get());
    }
}
