/*
 * MeasureEventMapping drops START events and logs COUNT and END events.
 */
package valsavik.measure

/** Kind of a measure event: a single count, or the start or end of a timed measure. */
enum class EventType {
    COUNT,
    START,
    END,
}
