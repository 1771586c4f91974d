/*
 * Wraps a single DbxRawClientV2 in a public final field.
 */
package app.device2;

import com.dropbox.core.v2.DbxRawClientV2;

public class WriterRef {
    public final DbxRawClientV2 writer;
    public WriterRef(DbxRawClientV2 writer) {
        this.writer = writer;
    }
}
