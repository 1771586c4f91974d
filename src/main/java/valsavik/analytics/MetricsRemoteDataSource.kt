/*
 * Sends sync timing metrics and password strength statistics, each call carrying an auth token.
 */
package valsavik.analytics

import valsavik.sharing.SyncTimingStats

interface MetricsRemoteDataSource {
    suspend fun sendMetric(authToken: String, metric: SyncTimingStats)
    suspend fun sendPasswordStats(authToken: String, stats: valsavik.analytics.PasswordStrengthStats)
}
