/*
 * Event name filter that accepts every name, so no event is filtered out.
 */
package valsavik.udcl3

import valsavik.measure.EventNameFilter

class NoOpEventFilter : EventNameFilter {
    override fun accept(eventName: String): Boolean = true
}
