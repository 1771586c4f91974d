package valsavik.analytics

/**
 * Use this as the entry point to log analytics events for the app.
 */
interface AnalyticsReporter {
    /**
     * This method may be called multiple times if needed, trying to log multiple times with the same [context]
     * logs the event again.
     *
     * @param context Optional event context
     */
    fun log(eventAction: valsavik.analytics.EventAction, eventObject: String, actionSurface: valsavik.analytics.ActionSurface, context: String? = null)

    /**
     * Loggers added here receive events logged after this call.
     */
    fun addLogger(logger: valsavik.analytics.AnalyticsLogger)

    /**
     * Removal affects only later log calls; events already dispatched still reach the logger.
     */
    fun removeLogger(logger: valsavik.analytics.AnalyticsLogger)

    /**
     * Sets up user properties that the specified user has.
     * A user property is a key-value pair that can help you understand a cohort of users.
     *
     * @param userProperties map of properties to set
     */
    fun setUserProperties(userProperties: Map<String, Number>)

    /**
     * Lets callers avoid registering the same logger twice.
     */
    fun hasLogger(logger: valsavik.analytics.AnalyticsLogger): Boolean
}
