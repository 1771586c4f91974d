/*
 * Builds a DeviceInfo around a Context fetched from the provider on each get().
 */
package app.device;

import android.content.Context;

public final class DeviceInfoFactory implements dagger.internal.Factory<DeviceInfo> {
    public final dagger.internal.Provider<Context> contextProvider;


    public DeviceInfoFactory(dagger.internal.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static DeviceInfoFactory create(dagger.internal.Provider<Context> provider) {
        return new DeviceInfoFactory(provider);
    }

    public static DeviceInfo provideDeviceInfo(Context context) {
        // Uses a constructor call, which cannot yield null, so no not-null check is applied.
        return new DeviceInfo(context);
    }

    @Override
    public DeviceInfo get() {
        return provideDeviceInfo(this.contextProvider.get());
    }
}
