/*
 * Holds one counter shared across the process, starting at zero.
 */
package valsavik.update

/**
 * Counts the in-app update flows started in this process; each count is the request code of one flow.
 */
object UpdateAttempts {
    var count = 0
}
