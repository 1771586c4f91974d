package valsavik.network2

import valsavik.W5.d

class DefaultDropboxNetworkConfig() : DropboxNetworkConfig {
    /**
     * Evaluated once per instance, when it is constructed.
     */
    override val requestConfig: d = defaultConfig()
}
