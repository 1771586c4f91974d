/*
 * Holds a valsavik.Ae.f owner, casts invoke's arg to valsavik.Le.k, and returns
 * EventListenerWrapper.mapKey for the pair.
 */
package valsavik.functions2;

public class KeyMapper implements valsavik.Jd.l {

    public final valsavik.Ae.f owner;

    public KeyMapper(valsavik.Ae.f owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        return EventListenerWrapper.mapKey(this.owner, ((valsavik.Le.k)arg));
    }
}
