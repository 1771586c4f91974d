/*
 * Holds a mutable, nullable session id together with its creation time as a Long.
 */
package valsavik.session

interface SessionCache {
    var sessionId: String?
    var createdAt: Long
}
