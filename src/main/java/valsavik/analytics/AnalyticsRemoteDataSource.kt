package valsavik.analytics

/**
 * Remote sink for analytics events.
 */
interface AnalyticsRemoteDataSource {
    /**
     * @return true if the event was sent successfully
     */
    suspend fun log(accountID: String?,
                    analyticsID: String?,
                    eventName: String,
                    eventAction: String,
                    eventObject: String,
                    actionSurface: String?,
                    context: String?): Boolean
}
