package valsavik.network2

import com.dropbox.core.DbxHost

/**
 * Supplies the request settings passed into every client this module creates.
 */
public interface DropboxNetworkConfig {
    public val requestConfig: DbxHost
}
