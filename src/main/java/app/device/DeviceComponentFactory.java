package app.device;

import android.app.Application;

public final class DeviceComponentFactory implements valsavik.rb.e<DeviceComponent> {
    public final DeviceComponentModule module;
    public final valsavik.rb.i<Application> applicationProvider;


    public DeviceComponentFactory(DeviceComponentModule deviceComponentModule, valsavik.rb.i<Application> provider) {
        this.module = deviceComponentModule;
        this.applicationProvider = provider;
    }

    public static DeviceComponentFactory create(DeviceComponentModule deviceComponentModule, valsavik.rb.i<Application> provider) {
        return new DeviceComponentFactory(deviceComponentModule, provider);
    }

    public static DeviceComponent provideDeviceComponent(DeviceComponentModule deviceComponentModule, Application application) {
        return valsavik.rb.h.c(deviceComponentModule.createComponent(application));
    }

    @Override
    public DeviceComponent get() {
        return provideDeviceComponent(this.module, this.applicationProvider.get());
    }
}
