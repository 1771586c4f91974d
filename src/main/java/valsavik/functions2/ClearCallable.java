/*
 * Holds one EventListenerWrapper, and each invoke() returns EventListenerWrapper.clear applied to
 * it, unchanged.
 */
package valsavik.functions2;

public class ClearCallable implements valsavik.Jd.a {

    public final EventListenerWrapper owner;

    public ClearCallable(EventListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return EventListenerWrapper.clear(this.owner);
    }
}
