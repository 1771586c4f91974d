package app.device;

import android.app.Application;

public final class ApplicationAndroidComponentFactory implements valsavik.rb.e<AndroidComponent> {
    public final valsavik.rb.i<Application> applicationProvider;


    public ApplicationAndroidComponentFactory(valsavik.rb.i<Application> provider) {
        this.applicationProvider = provider;
    }

    public static ApplicationAndroidComponentFactory create(valsavik.rb.i<Application> provider) {
        return new ApplicationAndroidComponentFactory(provider);
    }

    public static AndroidComponent provideAndroidComponent(Application application) {
        return valsavik.rb.h.c(AndroidComponentFactory.instance.createAndroidComponent(application));
    }

    @Override
    public AndroidComponent get() {
        return provideAndroidComponent(this.applicationProvider.get());
    }
}
