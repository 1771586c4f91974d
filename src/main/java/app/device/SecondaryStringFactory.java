package app.device;

public final class SecondaryStringFactory implements valsavik.rb.e<String> {
    public final AppInfoFormatter module;
    public final valsavik.rb.i<AppInfo> appInfoProvider;


    public SecondaryStringFactory(AppInfoFormatter appInfoFormatter, valsavik.rb.i<AppInfo> provider) {
        this.module = appInfoFormatter;
        this.appInfoProvider = provider;
    }

    public static SecondaryStringFactory create(AppInfoFormatter appInfoFormatter, valsavik.rb.i<AppInfo> provider) {
        return new SecondaryStringFactory(appInfoFormatter, provider);
    }

    public static String provideSecondaryString(AppInfoFormatter appInfoFormatter, AppInfo appInfo) {
        return valsavik.rb.h.c(appInfoFormatter.getInstallerOrDefault(appInfo));
    }

    @Override
    public String get() {
        return provideSecondaryString(this.module, this.appInfoProvider.get());
    }
}
