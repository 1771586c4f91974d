/*
 * Analytics sink that only writes each action or user event to the debug log under one fixed tag.
 */
package valsavik.violet

import timber.log.Timber
import valsavik.action.Action

object UserAnalyticsLogger : UserAnalytics {
    override fun onPerformAction(action: Action) {
        Timber.tag("UserAnalytics").d("onPerformAction $action")
    }

    override fun onUserEvent(userEvent: UserEvent) {
        Timber.tag("UserAnalytics").d("onUserEvent $userEvent")
    }

}
