/*
 * Captures a valsavik.oe.n owner and a valsavik.be.e key. Each invoke() calls
 * EventListenerWrapper.load with both and returns the result without caching it.
 */
package valsavik.functions2;

public class LoadCallable implements valsavik.Jd.a {

    public final valsavik.oe.n owner;

    public final valsavik.be.e key;

    public LoadCallable(valsavik.oe.n owner, valsavik.be.e key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        return EventListenerWrapper.load(this.owner, this.key);
    }
}
