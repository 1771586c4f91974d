package valsavik.extensions

import androidx.fragment.app.Fragment
import app.di.rootProvider
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.EventAction

/** Logs a click on [eventObject]; the surface defaults to the fragment's own. */
fun Fragment.logAction(
    eventObject: String,
    actionSurface: ActionSurface = (this as? ActionSurfaceHolder)?.actionSurface ?: ActionSurface.UNKNOWN,
) = rootProvider.analyticsReporter().log(EventAction.SELECT, eventObject, actionSurface)
