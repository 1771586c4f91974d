/*
 * Two states: either the version is accepted, or an update is needed first.
 */
package valsavik.appversion

/**
 * Whether this app version may still talk to the server.
 */
enum class AppVersionState {
    VALID_VERSION,
    UPDATE_REQUIRED,
}
