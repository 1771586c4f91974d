package app.device;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public final class DevicePolicyManagerFactory implements valsavik.rb.e<DevicePolicyManager> {
    public final valsavik.rb.i<Context> contextProvider;


    public DevicePolicyManagerFactory(valsavik.rb.i<Context> provider) {
        this.contextProvider = provider;
    }

    public static DevicePolicyManagerFactory create(valsavik.rb.i<Context> provider) {
        return new DevicePolicyManagerFactory(provider);
    }

    public static DevicePolicyManager provideDevicePolicyManager(Context context) {
        return valsavik.rb.h.c(DevicePolicyHelper.getDevicePolicyManager(context));
    }

    @Override
    public DevicePolicyManager get() {
        return provideDevicePolicyManager(this.contextProvider.get());
    }
}
