/*
 * Contract for logging: reports a level and receives tagged messages.
 */
package valsavik.imageloader

interface ImageLogger {
    fun getLogLevel(): Int
    fun log(tag: String, priority: Int, message: String, throwable: Throwable?)
}
