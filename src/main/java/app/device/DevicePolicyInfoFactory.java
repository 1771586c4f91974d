/*
 * Combines a DevicePolicyManager and a DevicePolicyWrapper into a DevicePolicyHolder. Both inputs
 * come from providers and are fetched only when get() runs. The holder's lifetime is set by the
 * caller: DaggerServiceComponent memoizes it with DoubleCheck.
 */
package app.device;

import android.app.admin.DevicePolicyManager;

public final class DevicePolicyInfoFactory implements dagger.internal.Factory<DevicePolicyHolder> {
    public final dagger.internal.Provider<DevicePolicyManager> managerProvider;
    public final dagger.internal.Provider<DevicePolicyWrapper> moduleProvider;


    public DevicePolicyInfoFactory(dagger.internal.Provider<DevicePolicyManager> provider, dagger.internal.Provider<DevicePolicyWrapper> provider2) {
        this.managerProvider = provider;
        this.moduleProvider = provider2;
    }

    public static DevicePolicyInfoFactory create(dagger.internal.Provider<DevicePolicyManager> provider, dagger.internal.Provider<DevicePolicyWrapper> provider2) {
        return new DevicePolicyInfoFactory(provider, provider2);
    }

    public static DevicePolicyHolder provideDevicePolicyInfo(DevicePolicyManager devicePolicyManager, DevicePolicyWrapper devicePolicyWrapper) {
        // Built with new, so the result is never null and needs no not-null check.
        return new DevicePolicyHolder(devicePolicyManager, devicePolicyWrapper);
    }

    @Override
    public DevicePolicyHolder get() {
        // The manager is fetched before the wrapper; with the wiring in DaggerServiceComponent
        // each fetch creates a new object.
        return provideDevicePolicyInfo(this.managerProvider.get(), this.moduleProvider.get());
    }
}
