/*
 * Dagger factory that builds a Session2 from the EventListener supplied by its provider. get asks
 * the provider for a listener on each call and wraps it, so every call returns a new Session2.
 */
package valsavik.session3;

import valsavik.analytics2.EventListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientProvider implements Factory<Session2> {
    public final Provider<EventListener> eventListenerProvider;

    public ClientProvider(Provider<EventListener> eventListenerProvider) {
        this.eventListenerProvider = eventListenerProvider;
    }

    public static ClientProvider create(Provider<EventListener> eventListenerProvider) {
        return new ClientProvider(eventListenerProvider);
    }

    @Override
    public Session2 get() {
        return wrap(eventListenerProvider.get());
    }

    /**
     * Static path that builds the session without going through a factory instance.
     */
    public static Session2 wrap(EventListener eventListener) {
        return new Session2(eventListener);
    }
}
