/*
 * OFFLINE or one of three online kinds, told apart by transport.
 */
package valsavik.connectivity

/**
 * The device's connection as last seen by a [NetworkStateManager].
 */
enum class NetworkStatus {
    OFFLINE,
    WIFI,
    CELLULAR,
    ONLINE_WITH_UNKNOWN_TYPE,
}
