/*
 * Holds an EventListenerWrapper. invoke(arg) casts arg to valsavik.be.b and returns
 * EventListenerWrapper.mapListener for the pair, throwing ClassCastException on other types.
 */
package valsavik.functions2;

public class ListenerMapper implements valsavik.Jd.l {

    public final EventListenerWrapper owner;

    public ListenerMapper(EventListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        return EventListenerWrapper.mapListener(this.owner, ((valsavik.be.b)arg));
    }
}
