package app.device;

public final class ClockFactory implements valsavik.rb.e<Clock> {
    public final ClockProvider module;
    public final valsavik.rb.i<DeviceComponent> deviceComponentProvider;


    public ClockFactory(ClockProvider clockProvider, valsavik.rb.i<DeviceComponent> provider) {
        this.module = clockProvider;
        this.deviceComponentProvider = provider;
    }

    public static ClockFactory create(ClockProvider clockProvider, valsavik.rb.i<DeviceComponent> provider) {
        return new ClockFactory(clockProvider, provider);
    }

    public static Clock provideClock(ClockProvider clockProvider, DeviceComponent deviceComponent) {
        return valsavik.rb.h.c(clockProvider.getClock(deviceComponent));
    }

    @Override
    public Clock get() {
        return provideClock(this.module, this.deviceComponentProvider.get());
    }
}
