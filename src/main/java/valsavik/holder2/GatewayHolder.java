/*
 * Holds a raw v2 client given at construction, with no null check.
 */
package valsavik.holder2;

import com.dropbox.core.v2.DbxRawClientV2;

public class GatewayHolder {
    public final DbxRawClientV2 gateway;

    public GatewayHolder(DbxRawClientV2 gateway) {
        this.gateway = gateway;
    }
}
