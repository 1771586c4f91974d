package valsavik.analytics

/**
 * One sink for analytics events; the reporter calls each registered logger with the same values.
 */
interface AnalyticsLogger {

    /**
     * This method may be called multiple times if needed, trying to log multiple times with the same [context]
     * logs the event again.
     *
     * @param accountId The accountId
     * @param analyticsId The password analyticsId
     * @param eventName The full event name
     * @param eventAction EventAction decomposed to a string
     * @param eventObject String representing an event object
     * @param actionSurface ActionSurface decomposed to a string, or null
     * @param context Optional event context
     */
    suspend fun log(
        accountId: String?,
        analyticsId: String?,
        eventName: String,
        eventAction: String,
        eventObject: String,
        actionSurface: String?,
        context: String?,
    )

    /**
     * Set user properties for the user
     * Does nothing unless overridden
     */
    suspend fun setUserProperties(userProperties: Map<String, Number>) {
        // No-op
    }
}
