package app.device;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public final class DaggerServiceComponent {

    public static final class ServiceComponentFactory implements AppComponent.Factory {
        // Synthetic-access constructor; the marker argument is not used.
        public ServiceComponentFactory(ServiceComponentAccessMarker marker) {
            this();
        }

        public ServiceComponentFactory() {
        }

        @Override // app.device.AppComponent.Factory
        public AppComponent create(Context context) {
            valsavik.rb.h.a(context);
            return new ServiceComponentImpl(context);
        }
    }

    public static final class ServiceComponentImpl implements AppComponent {
        public valsavik.rb.i<DevicePolicyInfo> devicePolicyInfoProvider;
        public valsavik.rb.i<DevicePolicyManager> devicePolicyManagerProvider;
        public valsavik.rb.i<Context> contextProvider;
        public valsavik.rb.i<ServiceRegistry> serviceRegistryProvider;
        public valsavik.rb.i<DeviceInfo> deviceInfoProvider;
        public valsavik.rb.i<Placeholder> placeholderProvider;
        public final ServiceComponentImpl self;

        public ServiceComponentImpl(Context context) {
            this.self = this;
            initialize(context);
        }

        @Override // app.device.AppComponent
        public Clock getClock() {
            return this.serviceRegistryProvider.get();
        }

        public final void initialize(Context context) {
            this.serviceRegistryProvider = valsavik.rb.d.d(ServiceRegistryFactory.getInstance());
            this.contextProvider = valsavik.rb.f.a(context);
            this.deviceInfoProvider = valsavik.rb.d.d(DeviceInfoFactory.create(this.contextProvider));
            this.devicePolicyManagerProvider = DevicePolicyManagerFactory.create(this.contextProvider);
            this.devicePolicyInfoProvider = valsavik.rb.d.d(DevicePolicyInfoFactory.create(this.devicePolicyManagerProvider, (valsavik.rb.i) DefaultDevicePolicyWrapperFactory.getInstance()));
            this.placeholderProvider = valsavik.rb.d.d(PlaceholderFactory.getInstance());
        }
    }

    public static AppComponent.Factory builder() {
        return new ServiceComponentFactory(null);
    }
}
