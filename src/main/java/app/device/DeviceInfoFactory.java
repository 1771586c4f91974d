package app.device;

import android.content.Context;

public final class DeviceInfoFactory implements valsavik.rb.e<DeviceInfo> {
    public final valsavik.rb.i<Context> contextProvider;


    public DeviceInfoFactory(valsavik.rb.i<Context> provider) {
        this.contextProvider = provider;
    }

    public static DeviceInfoFactory create(valsavik.rb.i<Context> provider) {
        return new DeviceInfoFactory(provider);
    }

    public static DeviceInfo provideDeviceInfo(Context context) {
        return new DeviceInfo(context);
    }

    @Override
    public DeviceInfo get() {
        return provideDeviceInfo(this.contextProvider.get());
    }
}
