/*
 * Holds a DbxRawClientV2 transport that is set once, at construction.
 */
package valsavik.ccpa;

import com.dropbox.core.v2.DbxRawClientV2;

public class TransportHolder {

    public final DbxRawClientV2 transport;
    public TransportHolder(DbxRawClientV2 transport) { this.transport = transport; }
}
