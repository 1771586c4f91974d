/*
 * Wraps one Dropbox raw API client in a public final field.
 */
package valsavik.holder4;

import com.dropbox.core.v2.DbxRawClientV2;

public class ServiceHolder {

    public final DbxRawClientV2 store;

    public ServiceHolder(DbxRawClientV2 store) {
        this.store = store;
    }
}
