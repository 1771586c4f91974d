/*
 * Shows each analytics event as a long toast near the top of the screen instead of sending it
 * anywhere. log switches to the supplied main dispatcher before building the toast, so callers may
 * run on any dispatcher. The text joins every event field with " | ", and null fields print as
 * "null".
 */
package valsavik.toast

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import valsavik.analytics.AnalyticsLogger
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import kotlinx.coroutines.withContext as runOn

/** Implementation of [AnalyticsLogger] that shows a toast message. */
public class ToastAnalytics(
    private val applicationContext: Context,
    private val mainDispatcher: Dispatcher,
) : AnalyticsLogger {
    override suspend fun log(
        accountId: String?,
        analyticsId: String?,
        eventName: String,
        eventAction: String,
        eventObject: String,
        actionSurface: String?,
        context: String?,
    ) {
        runOn(mainDispatcher) {
            val text =
                "$eventName | $eventAction | $eventObject | $actionSurface | $context" +
                    " | $accountId | $analyticsId"
            Toast.makeText(
                applicationContext,
                text,
                Toast.LENGTH_LONG,
            ).run {
                // Centered horizontally at the top, moved 20 pixels down from the edge.
                setGravity(Gravity.TOP, 0, 20)
                show()
            }
        }
    }
}
