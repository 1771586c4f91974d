/*
 * Builds RealEnrollDeviceDataSourceRemote for Dagger. The constructor stores four providers, and
 * get() draws one value from each and passes them to newInstance. The static create wraps
 * providers, and the static newInstance builds directly from values already in hand. The argument
 * order is the same in all three: device info, app info, Base64Codec, RequestRunner.
 */
package valsavik.enrolldevice;

import app.crypto2.Base64Codec;
import dagger.internal.Factory;
import javax.inject.Provider;
import valsavik.network2.RequestRunner;

import io.valt.valtandroid.data.AppInfoDataSourceLocal;
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal;

public final class DeviceAppInfoFactory implements Factory<RealEnrollDeviceDataSourceRemote> {
    public final Provider<AppInfoDataSourceLocal> appInfoDataSourceLocalProvider;
    public final Provider<DeviceInfoDataSourceLocal> deviceInfoDataSourceLocalProvider;
    /**
     * Supplies the Base64Codec, which becomes the third constructor argument of
     * RealEnrollDeviceDataSourceRemote.
     */
    public final Provider<Base64Codec> keyStoreProvider;
    public final Provider<RequestRunner> networkServiceProvider;

    public DeviceAppInfoFactory(Provider<DeviceInfoDataSourceLocal> provider, Provider<AppInfoDataSourceLocal> provider2, Provider<Base64Codec> provider3, Provider<RequestRunner> provider4) {
        this.deviceInfoDataSourceLocalProvider = provider;
        this.appInfoDataSourceLocalProvider = provider2;
        this.keyStoreProvider = provider3;
        this.networkServiceProvider = provider4;
    }

    public static DeviceAppInfoFactory create(Provider<DeviceInfoDataSourceLocal> provider, Provider<AppInfoDataSourceLocal> provider2, Provider<Base64Codec> provider3, Provider<RequestRunner> provider4) {
        return new DeviceAppInfoFactory(provider, provider2, provider3, provider4);
    }

    public static RealEnrollDeviceDataSourceRemote newInstance(DeviceInfoDataSourceLocal deviceInfoDataSourceLocal, AppInfoDataSourceLocal appInfoDataSourceLocal, Base64Codec base64Codec, RequestRunner requestRunner) {
        return new RealEnrollDeviceDataSourceRemote(deviceInfoDataSourceLocal, appInfoDataSourceLocal, base64Codec, requestRunner);
    }

    @Override // javax.inject.Provider
    public RealEnrollDeviceDataSourceRemote get() {
        // Every call asks each provider again, so whether the four dependencies are shared or
        // fresh depends on how each provider is scoped, not on this factory.
        return newInstance(this.deviceInfoDataSourceLocalProvider.get(), this.appInfoDataSourceLocalProvider.get(), this.keyStoreProvider.get(), this.networkServiceProvider.get());
    }
}
