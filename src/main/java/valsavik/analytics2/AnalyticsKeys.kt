/*
 * Holds the reserved analytics key names in two fixed, read-only sets that are reachable only
 * through getter functions.
 */
package valsavik.analytics2

// Keys reserved by analytics events.
private val TIMESTAMP_KEYS: Set<String> = setOf("ts", "boot_ts")

private val EVENT_KEYS: Set<String> = setOf(
    "event",
    "event.tags",
    "user_id")

fun getTimestampKeys(): Set<String> {
    return TIMESTAMP_KEYS
}

fun getEventKeys(): Set<String> {
    return EVENT_KEYS
}
