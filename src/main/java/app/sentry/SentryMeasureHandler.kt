/*
 * Measure event recorder built around a SentryWrapper, holding a thread-safe map from string keys
 * to Sentry spans.
 */
package app.sentry

import io.sentry.ISpan
import valsavik.measure.MeasureEvent
import valsavik.measure.MeasureEventRecorder
import java.util.concurrent.ConcurrentHashMap

class SentryMeasureHandler(
    private val sentryWrapper: SentryWrapper
) : MeasureEventRecorder {
    private val activeSpans = ConcurrentHashMap<String, ISpan>()

    override suspend fun record(measureEvent: MeasureEvent) {
    }
}
