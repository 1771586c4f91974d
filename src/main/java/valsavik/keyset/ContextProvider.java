package valsavik.keyset;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger-style factory: each get() builds a new MnemonicCodec2 from the Context the provider
 * currently supplies.
 */
public final class ContextProvider implements Factory<MnemonicCodec2> {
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
    public static MnemonicCodec2 provide(Context context) {
        return new MnemonicCodec2(context);
    }

    @Override
    public MnemonicCodec2 get() {
        return provide(this.contextProvider.get());
    }
}
