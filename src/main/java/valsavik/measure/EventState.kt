/*
 * Three mutually exclusive outcomes that end a timed measure.
 */
package valsavik.measure

/** Terminal state of a timed measure. */
enum class EventState {
    SUCCESS,
    FAILURE,
    CANCELED,
}
