package app.device;

import android.content.Context;

public final class PackageAppInfoFactory implements valsavik.rb.e<PackageAppInfo> {
    public final valsavik.rb.i<Context> contextProvider;


    public PackageAppInfoFactory(valsavik.rb.i<Context> provider) {
        this.contextProvider = provider;
    }

    public static PackageAppInfoFactory create(valsavik.rb.i<Context> provider) {
        return new PackageAppInfoFactory(provider);
    }

    public static PackageAppInfo providePackageAppInfo(Context context) {
        return new PackageAppInfo(context);
    }

    @Override
    public PackageAppInfo get() {
        return providePackageAppInfo(this.contextProvider.get());
    }
}
