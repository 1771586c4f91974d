/*
 * A two-valued outcome of a save, telling whether a stored password changed.
 */
package valsavik.updates

/**
 * Whether saving an item changed the password of an item already stored.
 */
enum class PasswordChangeResult {
    DidChangeExistingPassword,
    DidNotChangeExistingPassword,
}
