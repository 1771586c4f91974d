/*
 * Supplies a String by having the held AppInfoFormatter format the signatures of an AppInfo
 * fetched from its provider on each get().
 */
package app.device;

public final class PrimaryStringFactory implements dagger.internal.Factory<String> {
    public final AppInfoFormatter module;
    public final dagger.internal.Provider<AppInfo> appInfoProvider;


    public PrimaryStringFactory(AppInfoFormatter appInfoFormatter, dagger.internal.Provider<AppInfo> provider) {
        this.module = appInfoFormatter;
        this.appInfoProvider = provider;
    }

    public static PrimaryStringFactory create(AppInfoFormatter appInfoFormatter, dagger.internal.Provider<AppInfo> provider) {
        return new PrimaryStringFactory(appInfoFormatter, provider);
    }

    public static String providePrimaryString(AppInfoFormatter appInfoFormatter, AppInfo appInfo) {
        // formatSignatures must not return null; a null result throws NullPointerException. This
        // differs from SecondaryStringFactory only in which formatter method it calls.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appInfoFormatter.formatSignatures(appInfo));
    }

    @Override
    public String get() {
        return providePrimaryString(this.module, this.appInfoProvider.get());
    }
}
