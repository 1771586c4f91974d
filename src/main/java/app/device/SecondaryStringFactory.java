/*
 * Supplies a String by asking the held AppInfoFormatter for the installer of an AppInfo, fetched
 * from its provider on each get().
 */
package app.device;

public final class SecondaryStringFactory implements dagger.internal.Factory<String> {
    public final AppInfoFormatter module;
    public final dagger.internal.Provider<AppInfo> appInfoProvider;


    public SecondaryStringFactory(AppInfoFormatter appInfoFormatter, dagger.internal.Provider<AppInfo> provider) {
        this.module = appInfoFormatter;
        this.appInfoProvider = provider;
    }

    public static SecondaryStringFactory create(AppInfoFormatter appInfoFormatter, dagger.internal.Provider<AppInfo> provider) {
        return new SecondaryStringFactory(appInfoFormatter, provider);
    }

    public static String provideSecondaryString(AppInfoFormatter appInfoFormatter, AppInfo appInfo) {
        // The formatter's default value applies when there is no installer; if it still returns
        // null, NullPointerException is thrown.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appInfoFormatter.getInstallerOrDefault(appInfo));
    }

    @Override
    public String get() {
        return provideSecondaryString(this.module, this.appInfoProvider.get());
    }
}
