/*
 * The two backends a debug build chooses between.
 */
package valsavik.devsettings

/** The backends a debug build can talk to; the saved settings store the constant's name. */
enum class BackendType {
    PRODUCTION,
    DEVBOX,
}
