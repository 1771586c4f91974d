/*
 * Wraps a single DbxRawClientV2 in an immutable public field, assigned once.
 */
package valsavik.holder3;

import com.dropbox.core.v2.DbxRawClientV2;

public class EventReference {
    public final DbxRawClientV2 event;

    public EventReference(DbxRawClientV2 event) {
        super();
        this.event = event;
    }
}
