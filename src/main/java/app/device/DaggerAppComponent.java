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
            this();
        }

        public AppComponentFactory() {
        }

        @Override // app.device.AppAndroidComponent.Factory
        public AppAndroidComponent create(Context context) {
            valsavik.rb.h.a(context);
            return new AppComponentImpl(context);
        }
    }

    public static final class AppComponentImpl implements AppAndroidComponent {
        public valsavik.rb.i<AccountManager> managerProvider;
        public valsavik.rb.i<Context> contextProvider;
        public valsavik.rb.i<Looper> looperProvider;
        public valsavik.rb.i<ContextHolder> moduleProvider;
        public final AppComponentImpl self;
        public final Context context;

        public AppComponentImpl(Context context) {
            this.self = this;
            this.context = context;
            initialize(context);
        }

        @Override // app.device.AppAndroidComponent
        public Configuration getConfiguration() {
            return ConfigurationFromContextFactory.provideConfiguration(this.context);
        }

        public final void initialize(Context context) {
            this.contextProvider = valsavik.rb.f.a(context);
            this.moduleProvider = valsavik.rb.d.d(ContextHolderFactory.create(this.contextProvider));
            this.managerProvider = valsavik.rb.d.d(AccountManagerFactory.create(this.contextProvider));
            this.looperProvider = valsavik.rb.d.d(LooperFactory.create(this.contextProvider));
        }

        @Override // app.device.AppAndroidComponent
        public Resources getResources() {
            return ResourcesFromContextFactory.provideResources(this.context);
        }
    }

    public static AppAndroidComponent.Factory builder() {
        return new AppComponentFactory(null);
    }
}
