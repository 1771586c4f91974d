/*
 * Predicate that decides whether an event name is accepted.
 */
package valsavik.measure

interface EventNameFilter {
    fun accept(eventName: String): Boolean
}
