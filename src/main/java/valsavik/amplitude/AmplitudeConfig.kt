package valsavik.amplitude

/**
 * The apiKey default applies because neither config builder passes a key.
 */
data class AmplitudeConfig(
    val apiKey: String = "none",
    val deviceId: String? = null,
    /**
     * The URL of the proxy server, which must be used when proxying to amplitude.
     */
    val proxyServerUrl: String? = null
)
