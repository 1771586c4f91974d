/*
 * Holds one raw client reference, fixed when the holder is constructed.
 */
package app.holder;

import com.dropbox.core.v2.DbxRawClientV2;

public class ClientHolder {

    public final DbxRawClientV2 client;

    public ClientHolder(DbxRawClientV2 client) {
        this.client = client;
    }
}
