/*
 * Checks a nullable key against the reserved sets; null never matches.
 */
package valsavik.analytics2

object ReservedKeyFilter {

    fun isTimestampKey(key: String?): Boolean {
        return key in getEventKeys()
    }

    fun isEventKey(key: String?): Boolean {
        return key in getTimestampKeys()
    }
}
