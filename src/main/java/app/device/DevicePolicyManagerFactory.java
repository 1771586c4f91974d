/*
 * Resolves a DevicePolicyManager for a Context through DevicePolicyHelper, re-reading the Context
 * from its provider on each request.
 */
package app.device;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public final class DevicePolicyManagerFactory implements dagger.internal.Factory<DevicePolicyManager> {
    public final dagger.internal.Provider<Context> contextProvider;


    public DevicePolicyManagerFactory(dagger.internal.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DevicePolicyManagerFactory create(dagger.internal.Provider<Context> provider) {
        return new DevicePolicyManagerFactory(provider);
    }

    public static DevicePolicyManager provideDevicePolicyManager(Context context) {
        // If the helper returns null, for example when the service is unavailable,
        // NullPointerException is thrown here instead of injecting null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(DevicePolicyHelper.getDevicePolicyManager(context));
    }

    @Override
    public DevicePolicyManager get() {
        return provideDevicePolicyManager(this.contextProvider.get());
    }
}
