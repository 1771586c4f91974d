package app.device;

import android.app.admin.DevicePolicyManager;

public final class DevicePolicyInfoFactory implements valsavik.rb.e<DevicePolicyInfo> {
    public final valsavik.rb.i<DevicePolicyManager> managerProvider;
    public final valsavik.rb.i<DevicePolicyWrapper> moduleProvider;


    public DevicePolicyInfoFactory(valsavik.rb.i<DevicePolicyManager> provider, valsavik.rb.i<DevicePolicyWrapper> provider2) {
        this.managerProvider = provider;
        this.moduleProvider = provider2;
    }

    public static DevicePolicyInfoFactory create(valsavik.rb.i<DevicePolicyManager> provider, valsavik.rb.i<DevicePolicyWrapper> provider2) {
        return new DevicePolicyInfoFactory(provider, provider2);
    }

    public static DevicePolicyInfo provideDevicePolicyInfo(DevicePolicyManager devicePolicyManager, DevicePolicyWrapper devicePolicyWrapper) {
        return new DevicePolicyInfo(devicePolicyManager, devicePolicyWrapper);
    }

    @Override
    public DevicePolicyInfo get() {
        return provideDevicePolicyInfo(this.managerProvider.get(), this.moduleProvider.get());
    }
}
