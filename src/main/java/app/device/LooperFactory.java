/*
 * Fetches the main Looper for a Context through ContextProviders.getMainLooper; AppComponentImpl
 * memoizes it, so one component resolves it once.
 */
package app.device;

import android.content.Context;
import android.os.Looper;

public final class LooperFactory implements dagger.internal.Factory<Looper> {
    public final dagger.internal.Provider<Context> contextProvider;


    public LooperFactory(dagger.internal.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static LooperFactory create(dagger.internal.Provider<Context> provider) {
        return new LooperFactory(provider);
    }

    public static Looper provideLooper(Context context) {
        // A null Looper raises NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(ContextProviders.getMainLooper(context));
    }

    @Override
    public Looper get() {
        return provideLooper(this.contextProvider.get());
    }
}
