/*
 * Receives dispatched actions and user events for analytics reporting.
 */
package valsavik.violet

import valsavik.action.Action

interface UserAnalytics {

    fun onPerformAction(action: Action)

    fun onUserEvent(userEvent: UserEvent)

}
