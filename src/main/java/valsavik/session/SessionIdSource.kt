/*
 * Exposes a read-only, non-null session id string.
 */
package valsavik.session

interface SessionIdSource {
    val sessionId: String
}
