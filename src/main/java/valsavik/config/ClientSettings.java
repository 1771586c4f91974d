/*
 * Holds a raw Dropbox API client in one public final field, set once at construction.
 */
package valsavik.config;

import com.dropbox.core.v2.DbxRawClientV2;

public class ClientSettings {

    public final DbxRawClientV2 settings;

    public ClientSettings(DbxRawClientV2 settings) {
        this.settings = settings;
    }

}
