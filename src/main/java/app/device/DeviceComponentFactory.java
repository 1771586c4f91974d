/*
 * Obtains a DeviceComponent by calling createComponent on the held AppComponentFactory module with
 * the Application from its provider. The module is fixed at construction, while the Application is
 * fetched on each get().
 */
package app.device;

import android.app.Application;

public final class DeviceComponentFactory implements dagger.internal.Factory<DeviceComponent> {
    public final AppComponentFactory module;
    public final dagger.internal.Provider<Application> applicationProvider;


    public DeviceComponentFactory(AppComponentFactory deviceComponentModule, dagger.internal.Provider<Application> provider) {
        this.module = deviceComponentModule;
        this.applicationProvider = provider;
    }

    public static DeviceComponentFactory create(AppComponentFactory deviceComponentModule, dagger.internal.Provider<Application> provider) {
        return new DeviceComponentFactory(deviceComponentModule, provider);
    }

    public static DeviceComponent provideDeviceComponent(AppComponentFactory deviceComponentModule, Application application) {
        // A null component from createComponent throws NullPointerException here, so injection
        // sites never see null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceComponentModule.createComponent(application));
    }

    @Override
    public DeviceComponent get() {
        // No caching: every call asks the module for a component, so any sharing must come from a
        // wrapping provider.
        return provideDeviceComponent(this.module, this.applicationProvider.get());
    }
}
