/*
 * Returns the SDK's default host set, used by DefaultDropboxNetworkConfig.
 */
package valsavik.network2

import com.dropbox.core.DbxHost

public fun defaultConfig(): DbxHost = createDefaultConfig()

private fun createDefaultConfig(): DbxHost {
    val e = DbxHost.DEFAULT

    return e
}
