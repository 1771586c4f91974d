/*
 * Wraps a Context into a ContextHolder through ContextProviders.getContextHolder. The Context
 * arrives through a provider, so the holder is built only when get() is called.
 */
package app.device;

import android.content.Context;

public final class ContextHolderFactory implements dagger.internal.Factory<ContextHolder> {
    public final dagger.internal.Provider<Context> contextProvider;


    public ContextHolderFactory(dagger.internal.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextHolderFactory create(dagger.internal.Provider<Context> provider) {
        return new ContextHolderFactory(provider);
    }

    public static ContextHolder provideContextHolder(Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextProviders.getContextHolder(context));
    }

    @Override
    public ContextHolder get() {
        // AppComponentImpl wraps this factory in DoubleCheck, so inside one component this runs at
        // most once.
        return provideContextHolder(this.contextProvider.get());
    }
}
