/*
 * Holds one EventListenerWrapper, and each invoke() returns EventListenerWrapper.refresh applied
 * to it, unchanged.
 */
package valsavik.functions2;

public class RefreshCallable implements valsavik.Jd.a {

    public final EventListenerWrapper owner;

    public RefreshCallable(EventListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return EventListenerWrapper.refresh(this.owner);
    }
}
