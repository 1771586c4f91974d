package valsavik.keyset;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger-style factory: each get() builds a new RealMnemonicCodec from the Context the provider
 * currently supplies.
 */
public final class ContextProvider implements Factory<RealMnemonicCodec> {
    public final Provider<Context> contextProvider;

    public ContextProvider(Provider<Context> context) {
        this.contextProvider = context;
    }

    public static ContextProvider of(Provider<Context> context) {
        return new ContextProvider(context);
    }

    /**
     * Static form lets callers build the codec without wrapping the Context in a provider.
     */
    public static RealMnemonicCodec provide(Context context) {
        return new RealMnemonicCodec(context);
    }

    @Override
    public RealMnemonicCodec get() {
        return provide(this.contextProvider.get());
    }
}
