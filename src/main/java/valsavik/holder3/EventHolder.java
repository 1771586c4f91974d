/*
 * Holds one DbxRawClientV2 in a public final field set at construction.
 */
package valsavik.holder3;

import com.dropbox.core.v2.DbxRawClientV2;

public class EventHolder {
    public final DbxRawClientV2 event;

    public EventHolder(DbxRawClientV2 event) {
        super();
        this.event = event;
    }
}
