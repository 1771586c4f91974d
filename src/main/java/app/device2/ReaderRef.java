/*
 * Wraps a single DbxRawClientV2 in a public final field.
 */
package app.device2;

import com.dropbox.core.v2.DbxRawClientV2;

public class ReaderRef {
    public final DbxRawClientV2 reader;
    public ReaderRef(DbxRawClientV2 reader) {
        this.reader = reader;
    }
}
