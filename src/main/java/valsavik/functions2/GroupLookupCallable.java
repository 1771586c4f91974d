/*
 * Captures a GroupMemberLookupManager and a valsavik.Re.n key. Every invoke() calls
 * GroupMemberLookupManager.lookupGroup with the pair again, and no result is cached.
 */
package valsavik.functions2;

public class GroupLookupCallable implements valsavik.Jd.a {

    public final GroupMemberLookupManager owner;

    public final valsavik.Re.n key;

    public GroupLookupCallable(GroupMemberLookupManager owner, valsavik.Re.n key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        return GroupMemberLookupManager.lookupGroup(this.owner, this.key);
    }
}
