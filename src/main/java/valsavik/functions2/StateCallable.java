/*
 * Captures an EventListenerWrapper and a valsavik.Re.n key, both final. Each invoke() calls
 * EventListenerWrapper.computeState for the pair again and returns the result.
 */
package valsavik.functions2;

public class StateCallable implements valsavik.Jd.a {

    public final EventListenerWrapper owner;

    public final valsavik.Re.n key;

    public StateCallable(EventListenerWrapper owner, valsavik.Re.n key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        return EventListenerWrapper.computeState(this.owner, this.key);
    }
}
