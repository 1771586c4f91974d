/*
 * Creates a new DefaultDevicePolicyWrapper on every call, through a factory that is itself a
 * process-wide singleton.
 */
package app.device;

public final class DefaultDevicePolicyWrapperFactory implements dagger.internal.Factory<DefaultDevicePolicyWrapper> {

    /**
     * The JVM initializes this holder class on first getInstance(), which gives lazy, thread-safe
     * creation of the singleton.
     */
    public static final class SingletonHolder {
        public static final DefaultDevicePolicyWrapperFactory INSTANCE = new DefaultDevicePolicyWrapperFactory();
    }

    public static DefaultDevicePolicyWrapperFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DefaultDevicePolicyWrapper provideDefaultDevicePolicyWrapper() {
        return new DefaultDevicePolicyWrapper();
    }

    @Override
    public DefaultDevicePolicyWrapper get() {
        return provideDefaultDevicePolicyWrapper();
    }
}
