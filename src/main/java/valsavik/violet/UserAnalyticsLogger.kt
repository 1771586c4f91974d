package valsavik.violet

import valsavik.Wf.Logger
import valsavik.action.Action

/**
 * Default sink: logs every action and user event under the "UserAnalytics" tag.
 */
object UserAnalyticsLogger : UserAnalytics {
    override fun onPerformAction(action: Action) {
        Logger.h("UserAnalytics").b("onPerformAction $action")
    }

    override fun onUserEvent(userEvent: UserEvent) {
        Logger.h("UserAnalytics").b("onUserEvent $userEvent")
    }

}
