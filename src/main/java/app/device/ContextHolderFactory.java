package app.device;

import android.content.Context;

public final class ContextHolderFactory implements valsavik.rb.e<ContextHolder> {
    public final valsavik.rb.i<Context> contextProvider;


    public ContextHolderFactory(valsavik.rb.i<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextHolderFactory create(valsavik.rb.i<Context> provider) {
        return new ContextHolderFactory(provider);
    }

    public static ContextHolder provideContextHolder(Context context) {
        return valsavik.rb.h.c(ContextProviders.getContextHolder(context));
    }

    @Override
    public ContextHolder get() {
        return provideContextHolder(this.contextProvider.get());
    }
}
