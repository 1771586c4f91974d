/*
 * Wires the app-level component. builder() returns a factory whose create(Context) checks the
 * Context and builds an AppComponentImpl. The constructor stores the Context and then calls
 * initialize, which wraps the Context in an instance provider and chains the ContextHolder,
 * AccountManager and Looper factories to it, each memoized. Configuration and Resources are not
 * memoized: they are read from the stored Context on every call.
 */
package app.device;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

public final class DaggerAppComponent {

    public static final class AppComponentFactory implements AppAndroidComponent.Factory {
        // Synthetic-access constructor; the marker argument is not used.
        public AppComponentFactory(AppComponentAccessMarker marker) {
            // Delegates to the no-argument constructor, so both paths produce the same empty
            // factory.
            this();
        }

        public AppComponentFactory() {
        }

        @Override // app.device.AppAndroidComponent.Factory
        public AppAndroidComponent create(Context context) {
            // Rejects a null Context up front, before any provider is wired to it.
            dagger.internal.Preconditions.checkNotNull(context);
            return new AppComponentImpl(context);
        }
    }

    public static final class AppComponentImpl implements AppAndroidComponent {
        public dagger.internal.Provider<AccountManager> managerProvider;
        public dagger.internal.Provider<Context> contextProvider;
        public dagger.internal.Provider<Looper> looperProvider;
        public dagger.internal.Provider<ContextHolder> moduleProvider;
        public final AppComponentImpl self;
        public final Context context;

        /**
         * The field assignments come before initialize so the component is fully populated once
         * the constructor returns.
         */
        public AppComponentImpl(Context context) {
            this.self = this;
            this.context = context;
            initialize(context);
        }

        @Override // app.device.AppAndroidComponent
        public Configuration getConfiguration() {
            // The Configuration is read from the Context on each call, so changes to the Context's
            // configuration show up on the next call.
            return ConfigurationFromContextFactory.provideConfiguration(this.context);
        }

        /**
         * contextProvider must be assigned first because each later factory is created around it;
         * reordering would pass a null provider.
         */
        public final void initialize(Context context) {
            this.contextProvider = dagger.internal.InstanceFactory.create(context);
            // DoubleCheck caches the first result, so the ContextHolder, AccountManager and Looper
            // are each built once per component and shared afterwards.
            this.moduleProvider = dagger.internal.DoubleCheck.provider(ContextHolderFactory.create(this.contextProvider));
            this.managerProvider = dagger.internal.DoubleCheck.provider(AccountManagerFactory.create(this.contextProvider));
            this.looperProvider = dagger.internal.DoubleCheck.provider(LooperFactory.create(this.contextProvider));
        }

        @Override // app.device.AppAndroidComponent
        public Resources getResources() {
            return ResourcesFromContextFactory.provideResources(this.context);
        }
    }

    public static AppAndroidComponent.Factory builder() {
        // Passes null for the marker, which that constructor ignores.
        return new AppComponentFactory(null);
    }
}
