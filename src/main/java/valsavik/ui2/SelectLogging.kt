/*
 * Analytics helpers for any ActionSurfaceHolder that log select, launch and succeed events. Each
 * helper falls back to the holder's own surface when none is given. logSelect fetches the app's
 * reporter itself and passes optDetail in the context slot. In logSelectWithReporter, an explicit
 * context wins over screenName; a null context with screenName "Home" logs "Home".
 */
package valsavik.ui2

import app.di.rootProvider
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.EventAction

/**
 * Logs a select of [target] on this holder's surface through the app's reporter.
 */
fun ActionSurfaceHolder.logSelect(target: String, optDetail: String? = null) =
    logSelectWithReporter(rootProvider.analyticsReporter(), target, actionSurface, optDetail)

/**
 * A null [surface] means this holder's surface; [screenName] is the context when none is given.
 */
fun ActionSurfaceHolder.logSelectWithReporter(
    analyticsReporter: AnalyticsReporter,
    target: String,
    surface: ActionSurface? = null,
    context: String? = null,
    screenName: String? = null,
) = analyticsReporter.log(EventAction.SELECT, target, surface ?: actionSurface, context ?: screenName)

/**
 * A screen being shown is logged as its launch.
 */
fun ActionSurfaceHolder.logShownWithReporter(
    analyticsReporter: AnalyticsReporter,
    screenName: String,
    surface: ActionSurface? = null,
    context: String? = null,
) = analyticsReporter.log(EventAction.LAUNCH, screenName, surface ?: actionSurface, context)

/**
 * Logs a SUCCEED event for target, using the holder's surface when surface is null.
 */
fun ActionSurfaceHolder.logSucceedWithReporter(
    analyticsReporter: AnalyticsReporter,
    target: String,
    surface: ActionSurface? = null,
    context: String? = null,
) = analyticsReporter.log(EventAction.SUCCEED, target, surface ?: actionSurface, context)
