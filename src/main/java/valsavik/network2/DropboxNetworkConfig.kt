package valsavik.network2

import com.dropbox.core.DbxHost

/**
 * Supplies the hosts passed into every client this module creates.
 */
public interface DropboxNetworkConfig {
    public val host: DbxHost
}
