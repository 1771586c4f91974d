/*
 * Sends client log events in one unauthenticated batch request and reports whether the runner
 * returned success.
 */
package valsavik.analytics

import valsavik.network2.RequestRunner
import valsavik.network2.Result
import valsavik.sharing.ClientLogEvent

class RealDevAnalyticsDataSourceRemote(
    private val networkClient: RequestRunner
) : DevEventSender {

    override suspend fun sendDevEvents(devEvents: List<ClientLogEvent>): Boolean {
        val response = networkClient.executeUnauthenticatedRequest {  logEventsClient ->
            logEventsClient.logDevEventsBatch(devEvents)
            Result.Success(true)
        }
        // Any result other than Result.Success maps to false.
        return response is Result.Success
    }
}
