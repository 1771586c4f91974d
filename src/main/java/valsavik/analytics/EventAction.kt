/*
 * toEventName joins value and object with a dot: SELECT with "item" gives "select.item".
 */
package valsavik.analytics

/**
 * What the user did; with the object acted on it names the event.
 */
enum class EventAction(val value: String) {
    LAUNCH("launch"),
    SELECT("select"),
    SUCCEED("succeed"),
    SWIPE("swipe");

    fun toEventName(eventObject: String): String = "$value.$eventObject"
}
