/*
 * Adapts AnalyticsRemoteDataSource to the AnalyticsLogger interface, passing every event field
 * through unchanged.
 */
package valsavik.analytics

class RemoteAnalyticsLogger(
    private val remoteDataSource: AnalyticsRemoteDataSource
) : AnalyticsLogger {
    override suspend fun log(
        accountId: String?,
        analyticsId: String?,
        eventName: String,
        eventAction: String,
        eventObject: String,
        actionSurface: String?,
        context: String?
    ) {
        // log returns Unit, so the data source's Boolean result does not reach the caller.
        remoteDataSource.log(
            accountID = accountId,
            analyticsID = analyticsId,
            eventName = eventName,
            eventAction = eventAction,
            eventObject = eventObject,
            actionSurface = actionSurface,
            context = context
        )
    }
}
