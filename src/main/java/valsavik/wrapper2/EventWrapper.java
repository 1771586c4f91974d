/*
 * Carries one DbxRawClientV2 in a public final field set by the constructor.
 */
package valsavik.wrapper2;

import com.dropbox.core.v2.DbxRawClientV2;

public class EventWrapper {
    public final DbxRawClientV2 event;

    public EventWrapper(DbxRawClientV2 event) {
        super();
        this.event = event;
    }
}
