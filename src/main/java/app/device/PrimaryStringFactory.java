package app.device;

public final class PrimaryStringFactory implements valsavik.rb.e<String> {
    public final AppInfoFormatter module;
    public final valsavik.rb.i<AppInfo> appInfoProvider;


    public PrimaryStringFactory(AppInfoFormatter appInfoFormatter, valsavik.rb.i<AppInfo> provider) {
        this.module = appInfoFormatter;
        this.appInfoProvider = provider;
    }

    public static PrimaryStringFactory create(AppInfoFormatter appInfoFormatter, valsavik.rb.i<AppInfo> provider) {
        return new PrimaryStringFactory(appInfoFormatter, provider);
    }

    public static String providePrimaryString(AppInfoFormatter appInfoFormatter, AppInfo appInfo) {
        return valsavik.rb.h.c(appInfoFormatter.formatSignatures(appInfo));
    }

    @Override
    public String get() {
        return providePrimaryString(this.module, this.appInfoProvider.get());
    }
}
