/*
 * Binds an EventListenerWrapper so that a(arg) returns EventListenerWrapper.edgeChildren for it.
 * An arg that is not a valsavik.be.e throws ClassCastException.
 */
package valsavik.functions2;

public class EdgeChildrenMapper implements valsavik.cf.b.c {

    public final EventListenerWrapper owner;

    public EdgeChildrenMapper(EventListenerWrapper owner) {
        this.owner = owner;
    }

    @Override
    public Iterable a(Object arg) {
        return EventListenerWrapper.edgeChildren(this.owner, ((valsavik.be.e)arg));
    }
}
