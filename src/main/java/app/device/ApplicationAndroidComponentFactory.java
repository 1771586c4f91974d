/*
 * Builds an AndroidComponent from an Application. get() reads the Application from its provider
 * and delegates to the shared AndroidComponentFactory.INSTANCE, so this class holds no state
 * beyond that provider.
 */
package app.device;

import android.app.Application;

public final class ApplicationAndroidComponentFactory implements dagger.internal.Factory<AndroidComponent> {
    public final dagger.internal.Provider<Application> applicationProvider;


    public ApplicationAndroidComponentFactory(dagger.internal.Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static ApplicationAndroidComponentFactory create(dagger.internal.Provider<Application> provider) {
        return new ApplicationAndroidComponentFactory(provider);
    }

    public static AndroidComponent provideAndroidComponent(Application application) {
        // Each call asks the singleton for a new component. Nothing is cached here; a null result
        // throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(AndroidComponentFactory.INSTANCE.createAndroidComponent(application));
    }

    @Override
    public AndroidComponent get() {
        return provideAndroidComponent(this.applicationProvider.get());
    }
}
