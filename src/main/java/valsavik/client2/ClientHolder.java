/*
 * Holds a DbxRawClientV2 transport that is set once, at construction.
 */
package valsavik.client2;

import com.dropbox.core.v2.DbxRawClientV2;

public class ClientHolder {

    public final DbxRawClientV2 transport;
    public ClientHolder(DbxRawClientV2 transport) { this.transport = transport; }
}
