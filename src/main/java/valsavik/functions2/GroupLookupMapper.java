/*
 * Stateless, so the shared INSTANCE serves all callers. invoke(arg) casts arg to G and returns
 * GroupMemberLookupManager.mapGroup of it.
 */
package valsavik.functions2;

import valsavik.be.G;

public class GroupLookupMapper implements valsavik.Jd.l {

    public static final GroupLookupMapper INSTANCE;

    static {
        INSTANCE = new GroupLookupMapper();
    }

    @Override
    public final Object invoke(Object arg) {
        return GroupMemberLookupManager.mapGroup(((G)arg));
    }
}
