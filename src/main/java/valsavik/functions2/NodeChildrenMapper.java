/*
 * Stateless shared INSTANCE. a(arg) casts arg to valsavik.be.b and returns
 * EventListenerWrapper.nodeChildren of it, with no owner needed.
 */
package valsavik.functions2;

public class NodeChildrenMapper implements valsavik.cf.b.c {

    public static final NodeChildrenMapper INSTANCE;

    static {
        INSTANCE = new NodeChildrenMapper();
    }

    @Override
    public Iterable a(Object arg) {
        return EventListenerWrapper.nodeChildren(((valsavik.be.b)arg));
    }
}
