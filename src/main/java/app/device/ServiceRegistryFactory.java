/*
 * Creates a new ServiceRegistry per call, through a lazily initialized singleton factory.
 */
package app.device;

public final class ServiceRegistryFactory implements dagger.internal.Factory<ServiceRegistry> {

    public static final class SingletonHolder {
        public static final ServiceRegistryFactory INSTANCE = new ServiceRegistryFactory();
    }

    public static ServiceRegistryFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * DaggerServiceComponent wraps this in DoubleCheck, so that component keeps one registry and
     * also returns it as its Clock.
     */
    public static ServiceRegistry provideServiceRegistry() {
        return new ServiceRegistry();
    }

    @Override
    public ServiceRegistry get() {
        return provideServiceRegistry();
    }
}
