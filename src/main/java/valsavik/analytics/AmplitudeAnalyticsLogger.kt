/*
 * Forwards analytics events and numeric user properties to an AmplitudeClient. When an analytics
 * id is given, it becomes the client's user id once at construction. Each event becomes a JSON
 * property object sent under the event name.
 */
package valsavik.analytics

import valsavik.logging.Logger
import com.amplitude.api.AmplitudeClient
import org.json.JSONException
import org.json.JSONObject

/**
 * This AnalyticsLogger wraps the Amplitude client
 */
class AmplitudeAnalyticsLogger(
    analyticsId: String?,
    private val amplitudeClient: AmplitudeClient
): AnalyticsLogger {
    /**
     * A null analyticsId leaves the client's user id unchanged.
     */
    init {
        analyticsId?.let {
            amplitudeClient.setUserId(it)
        }
    }

    override suspend fun log(
        accountId: String?,
        analyticsId: String?,
        eventName: String,
        eventAction: String,
        eventObject: String,
        actionSurface: String?,
        context: String?
    ) {
        // A JSONException stops filling the properties, but the event is still logged with
        // whatever fields were already put.
        val eventProperties = JSONObject()
        try {
            eventProperties.put("event_action", eventAction)
            eventProperties.put("event_object", eventObject)
            actionSurface?.let {
                eventProperties.put("action_surface", actionSurface)
            }

            context?.let {
                eventProperties.put("context", context)
            }
        } catch (e: JSONException) {
            Logger.error(e)
        }

        amplitudeClient.logEvent(eventName, eventProperties, false)
    }

    override suspend fun setUserProperties(userProperties: Map<String, Number>) {
        try {
            amplitudeClient.setUserProperties(JSONObject(userProperties))
        } catch (e: JSONException) {
            Logger.error(e)
        }
    }
}
