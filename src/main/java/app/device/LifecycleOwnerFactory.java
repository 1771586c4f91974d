/*
 * Exposes the process-wide LifecycleOwner that the held ProcessLifecycleProvider module reports.
 */
package app.device;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerFactory implements dagger.internal.Factory<LifecycleOwner> {
    public final ProcessLifecycleProvider module;


    public LifecycleOwnerFactory(ProcessLifecycleProvider processLifecycleProvider) {
        this.module = processLifecycleProvider;
    }

    public static LifecycleOwnerFactory create(ProcessLifecycleProvider processLifecycleProvider) {
        return new LifecycleOwnerFactory(processLifecycleProvider);
    }

    public static LifecycleOwner provideLifecycleOwner(ProcessLifecycleProvider processLifecycleProvider) {
        // Rejects a null owner with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(processLifecycleProvider.getProcessLifecycleOwner());
    }

    @Override
    public LifecycleOwner get() {
        // Depends only on the module, with no provider, so each get() simply repeats the module
        // call.
        return provideLifecycleOwner(this.module);
    }
}
