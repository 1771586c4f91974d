/*
 * Wires the service-level component. create(Context) checks the Context and builds a
 * ServiceComponentImpl, whose initialize sets up a memoized ServiceRegistry, a Context instance
 * provider, and DeviceInfo, DevicePolicyManager, device-policy holder and Placeholder providers
 * derived from it. getClock() is served by the ServiceRegistry singleton of this component, so
 * ServiceRegistry must be a Clock.
 */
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
            dagger.internal.Preconditions.checkNotNull(context);
            // Each create call yields an independent component with its own memoized instances.
            return new ServiceComponentImpl(context);
        }
    }

    public static final class ServiceComponentImpl implements AppComponent {
        public dagger.internal.Provider<DevicePolicyHolder> devicePolicyInfoProvider;
        public dagger.internal.Provider<DevicePolicyManager> devicePolicyManagerProvider;
        public dagger.internal.Provider<Context> contextProvider;
        public dagger.internal.Provider<ServiceRegistry> serviceRegistryProvider;
        public dagger.internal.Provider<DeviceInfo> deviceInfoProvider;
        public dagger.internal.Provider<Placeholder> placeholderProvider;
        public final ServiceComponentImpl self;

        public ServiceComponentImpl(Context context) {
            this.self = this;
            initialize(context);
        }

        @Override // app.device.AppComponent
        public Clock getClock() {
            // The same memoized ServiceRegistry is returned on every call within this component.
            return this.serviceRegistryProvider.get();
        }

        /**
         * contextProvider must exist before the DeviceInfo and DevicePolicyManager factories, and
         * devicePolicyManagerProvider before the policy-holder factory that reads it.
         */
        public final void initialize(Context context) {
            this.serviceRegistryProvider = dagger.internal.DoubleCheck.provider(ServiceRegistryFactory.getInstance());
            this.contextProvider = dagger.internal.InstanceFactory.create(context);
            this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(DeviceInfoFactory.create(this.contextProvider));
            // This provider is not memoized, so each get() asks DevicePolicyHelper again; the
            // holder below caches its own copy.
            this.devicePolicyManagerProvider = DevicePolicyManagerFactory.create(this.contextProvider);
            // The raw cast lets the DefaultDevicePolicyWrapper factory fill the
            // DevicePolicyWrapper slot; the holder is built once, from one manager and one new
            // wrapper.
            this.devicePolicyInfoProvider = dagger.internal.DoubleCheck.provider(DevicePolicyInfoFactory.create(this.devicePolicyManagerProvider, (dagger.internal.Provider) DefaultDevicePolicyWrapperFactory.getInstance()));
            this.placeholderProvider = dagger.internal.DoubleCheck.provider(PlaceholderFactory.getInstance());
        }
    }

    public static AppComponent.Factory builder() {
        // The marker argument is null and unused.
        return new ServiceComponentFactory(null);
    }
}
