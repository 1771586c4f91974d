/*
 * Keeps one DbxRawClientV2 in a final field that is fixed at construction.
 */
package valsavik.holder;

import com.dropbox.core.v2.DbxRawClientV2;

public class ClientHolder {
    public final DbxRawClientV2 client;

    public ClientHolder(DbxRawClientV2 apiContext) {
        this.client = apiContext;
    }
}
