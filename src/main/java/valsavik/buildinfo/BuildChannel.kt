/*
 * The four channels; BuildInfo reports one by its constant name.
 */
package valsavik.buildinfo

/** The release channel a build belongs to. */
enum class BuildChannel {
    DEBUG,
    ALPHA,
    BETA,
    RELEASE,
}
