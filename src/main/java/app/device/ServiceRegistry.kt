/*
 * Supplies the three Clock readings from the system: time since boot including deep sleep,
 * wall-clock time, and time since boot excluding deep sleep.
 */
package app.device

import android.os.SystemClock

/**
 * The component's clock, read from the system.
 */
class ServiceRegistry : Clock {
    override fun getElapsedRealtimeMillis(): Long = SystemClock.elapsedRealtime()

    override fun getWallTimeMillis(): Long = System.currentTimeMillis()

    override fun getUptimeMillis(): Long = SystemClock.uptimeMillis()
}
