/*
 * Buckets a battery power fraction into LOW, MEDIUM or HIGH, and gives UNKNOWN for null or
 * out-of-range values. The ranges share endpoints and the first match wins, so 0.15 is LOW and 0.7
 * is MEDIUM.
 */
package valsavik.network3

import valsavik.analytics3.BatteryLevel
import app.battery.BatteryStatus

fun BatteryStatus.toNetworkQuality(): BatteryLevel {
    val level = this.powerLevel
    return when {
        level == null -> BatteryLevel.UNKNOWN
        level in 0.0..0.15 -> BatteryLevel.LOW
        level in 0.15..0.7 -> BatteryLevel.MEDIUM
        level in 0.7..1.0 -> BatteryLevel.HIGH
        else -> BatteryLevel.UNKNOWN
    }
}
