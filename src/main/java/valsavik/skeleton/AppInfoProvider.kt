package valsavik.skeleton

import valsavik.network.AppKeyPair

/**
 * Holds the app key, secret, id and name.
 */
data class AppInfoProvider(
    val appKey: String,
    val appSecret: String,
    val appId: String,
    val appName: String
) {
    /**
     * Pairs the key and secret once per instance; it is not part of equals or toString, which use
     * only constructor properties.
     */
    private val credentials = AppKeyPair(appKey, appSecret)
}
