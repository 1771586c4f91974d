/*
 * Logs screen launches and selections from fragments through the app's analytics reporter. Every
 * public helper funnels into one private function that picks the surface. Shown and open events
 * are both sent as LAUNCH, and clicks as SELECT.
 */
package valsavik.ui2

import androidx.fragment.app.Fragment
import app.di.rootProvider
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.EventAction

/**
 * Screen events, logged on the screen's own action surface (UNKNOWN when it has none).
 */
private fun Fragment.logFragmentEvent(eventAction: EventAction, eventObject: String) {
    val actionSurface = (this as? ActionSurfaceHolder)?.actionSurface ?: ActionSurface.UNKNOWN
    // The reporter is looked up again on each call.
    rootProvider.analyticsReporter().log(eventAction, eventObject, actionSurface)
}

fun Fragment.logFragmentShown(screenName: String) = logFragmentEvent(EventAction.LAUNCH, screenName)

fun Fragment.logFragmentOpen(screenName: String) = logFragmentEvent(EventAction.LAUNCH, screenName)

fun Fragment.logFragmentClick(eventObject: String) = logFragmentEvent(EventAction.SELECT, eventObject)

/**
 * What every screen does when created: its shown event is logged.
 */
fun Fragment.setupFragment(analyticsScreenName: String) = logFragmentShown(analyticsScreenName)
