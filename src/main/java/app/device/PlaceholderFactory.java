/*
 * Returns a new Placeholder on every call, through a lazily created singleton factory.
 */
package app.device;

public final class PlaceholderFactory implements dagger.internal.Factory<Placeholder> {

    public static final class SingletonHolder {
        public static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
    }

    public static PlaceholderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Creates a new instance per call; sharing comes only from wrapping, as DoubleCheck does in
     * DaggerServiceComponent.
     */
    public static Placeholder providePlaceholder() {
        return new Placeholder();
    }

    @Override
    public Placeholder get() {
        return providePlaceholder();
    }
}
