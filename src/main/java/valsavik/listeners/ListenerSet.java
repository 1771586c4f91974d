/*
 * Keeps a set of listeners and calls an action on each of them in turn. The backing set copies
 * itself on every change, so dispatch walks a snapshot. A listener added or removed during
 * dispatch does not change the pass already under way. Adding a listener that is already present
 * does nothing.
 */
package valsavik.listeners;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners kept in the order they were added; a listener may remove itself while being called. */
public final class ListenerSet<T> {

    public interface Action<T> {
        void apply(T listener);
    }

    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();

    public static <T> ListenerSet<T> create() {
        return new ListenerSet<>();
    }

    public void add(T listener) {
        listeners.add(listener);
    }

    public void remove(T listener) {
        listeners.remove(listener);
    }

    public void dispatch(Action<T> action) {
        for (T listener : listeners) {
            action.apply(listener);
        }
    }
}
