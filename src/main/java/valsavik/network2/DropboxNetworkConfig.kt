package valsavik.network2

import valsavik.W5.d

/**
 * Supplies the request settings passed into every client this module creates.
 */
public interface DropboxNetworkConfig {
    public val requestConfig: d
}
