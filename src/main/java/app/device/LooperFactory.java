package app.device;

import android.content.Context;
import android.os.Looper;

public final class LooperFactory implements valsavik.rb.e<Looper> {
    public final valsavik.rb.i<Context> contextProvider;


    public LooperFactory(valsavik.rb.i<Context> provider) {
        this.contextProvider = provider;
    }

    public static LooperFactory create(valsavik.rb.i<Context> provider) {
        return new LooperFactory(provider);
    }

    public static Looper provideLooper(Context context) {
        return valsavik.rb.h.c(ContextProviders.getMainLooper(context));
    }

    @Override
    public Looper get() {
        return provideLooper(this.contextProvider.get());
    }
}
