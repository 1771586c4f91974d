/*
 * Binds an EventListenerWrapper so that invoke(arg) returns EventListenerWrapper.mapEvent for it.
 * An arg that is not a valsavik.ud.l throws ClassCastException.
 */
package valsavik.functions2;

public class EventMapper implements valsavik.Jd.l {

    public final EventListenerWrapper owner;

    public EventMapper(EventListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg) {
        return EventListenerWrapper.mapEvent(this.owner, ((valsavik.ud.l)arg));
    }
}
