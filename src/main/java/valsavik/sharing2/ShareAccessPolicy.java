/*
 * Holds a sharing policy: a required access level, an optional permissions list, a note, an
 * enabled flag and an expiration level, all in final fields. The constructor rejects null inputs
 * before storing the arguments as given, and hashCode combines all five fields.
 */
package valsavik.sharing2;

import com.dropbox.core.v2.sharing.AccessLevel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ShareAccessPolicy {
    public final AccessLevel accessType;
    public final List<Permission> permissions;
    public final String note;
    public final boolean enabled;
    public final AccessLevel expiration;

    public ShareAccessPolicy(AccessLevel accessType, List<Permission> permissions, String note, boolean enabled, AccessLevel expiration) {
        // A null access level fails at once, before any field is set.
        if (accessType == null) {
            throw new IllegalArgumentException("Required value for 'accessType' is null");
        } else {
            this.accessType = accessType;
            // A null list is accepted and stored as null; a non-null list is scanned, and its
            // first null element aborts construction.
            if (permissions != null) {
                Iterator<Permission> iterator = permissions.iterator();

                while(iterator.hasNext()) {
                    Permission permission = iterator.next();
                    if (permission == null) {
                        throw new IllegalArgumentException("An item in list 'permissions' is null");
                    }
                }

                // The caller's list is stored directly, so later changes to it show through this
                // object.
                this.permissions = permissions;
                this.note = note;
                this.enabled = enabled;
                this.expiration = expiration;
            } else {
                this.permissions = permissions;
                this.note = note;
                this.enabled = enabled;
                this.expiration = expiration;
            }
        }
    }

    @Override
    public int hashCode() {
        // The boolean is boxed into the array, and any null field counts as zero within
        // Arrays.hashCode.
        return Arrays.hashCode(new Object[]{this.accessType, this.permissions, this.note, this.enabled, this.expiration});
    }
}
