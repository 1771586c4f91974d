/*
 * Creates a PackageAppInfo around the Context that the provider returns at each get().
 */
package app.device;

import android.content.Context;

public final class PackageAppInfoFactory implements dagger.internal.Factory<PackageAppInfo> {
    public final dagger.internal.Provider<Context> contextProvider;


    public PackageAppInfoFactory(dagger.internal.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static PackageAppInfoFactory create(dagger.internal.Provider<Context> provider) {
        return new PackageAppInfoFactory(provider);
    }

    public static PackageAppInfo providePackageAppInfo(Context context) {
        // Every call constructs a new object, so callers that need sharing must cache it
        // themselves.
        return new PackageAppInfo(context);
    }

    @Override
    public PackageAppInfo get() {
        return providePackageAppInfo(this.contextProvider.get());
    }
}
