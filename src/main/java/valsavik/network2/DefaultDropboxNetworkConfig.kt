/*
 * Supplies the SDK's default host set, obtained through defaultConfig.
 */
package valsavik.network2

import com.dropbox.core.DbxHost

class DefaultDropboxNetworkConfig() : DropboxNetworkConfig {
    override val host: DbxHost = defaultConfig()
}
