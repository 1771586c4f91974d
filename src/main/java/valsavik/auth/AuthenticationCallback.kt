/*
 * Has one method, authenticated, which runs after sign-in succeeds.
 */
package valsavik.auth

/**
 * Told when the user has signed in.
 */
interface AuthenticationCallback {
    fun authenticated()
}
