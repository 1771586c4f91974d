package app.device;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerFactory implements valsavik.rb.e<LifecycleOwner> {
    public final ProcessLifecycleProvider module;


    public LifecycleOwnerFactory(ProcessLifecycleProvider processLifecycleProvider) {
        this.module = processLifecycleProvider;
    }

    public static LifecycleOwnerFactory create(ProcessLifecycleProvider processLifecycleProvider) {
        return new LifecycleOwnerFactory(processLifecycleProvider);
    }

    public static LifecycleOwner provideLifecycleOwner(ProcessLifecycleProvider processLifecycleProvider) {
        return valsavik.rb.h.c(processLifecycleProvider.getProcessLifecycleOwner());
    }

    @Override
    public LifecycleOwner get() {
        return provideLifecycleOwner(this.module);
    }
}
