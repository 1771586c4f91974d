package app.device

/**
 * Clock to track time
 */
interface Clock {
    /**
     * Elapsed realtime includes deep sleep; uptime does not; wall time can jump when set.
     */
    fun getElapsedRealtimeMillis(): Long
    fun getWallTimeMillis(): Long
    fun getUptimeMillis(): Long
}
