/*
 * Produces a Clock by asking the held ClockProvider module to derive one from a DeviceComponent.
 * The module instance is fixed at construction, while the DeviceComponent is fetched from its
 * provider on every get().
 */
package app.device;

public final class ClockFactory implements dagger.internal.Factory<Clock> {
    public final ClockProvider module;
    public final dagger.internal.Provider<DeviceComponent> deviceComponentProvider;


    public ClockFactory(ClockProvider clockProvider, dagger.internal.Provider<DeviceComponent> provider) {
        this.module = clockProvider;
        this.deviceComponentProvider = provider;
    }

    public static ClockFactory create(ClockProvider clockProvider, dagger.internal.Provider<DeviceComponent> provider) {
        return new ClockFactory(clockProvider, provider);
    }

    public static Clock provideClock(ClockProvider clockProvider, DeviceComponent deviceComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(clockProvider.getClock(deviceComponent));
    }

    @Override
    public Clock get() {
        // Whether repeated calls share a DeviceComponent depends on the injected provider, because
        // this factory adds no caching of its own.
        return provideClock(this.module, this.deviceComponentProvider.get());
    }
}
