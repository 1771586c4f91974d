/*
 * Caches the latest BatteryStatus pushed by a BatteryWatcher; getStatus returns null until the
 * first onBatteryChanged call.
 */
package valsavik.network3

import app.battery.BatteryStatus
import app.battery.BatteryWatcher

class NetworkStatusHolder : BatteryWatcher.ChangeListener {

    private var status: BatteryStatus? = null
    fun getStatus(): BatteryStatus? {
        return status
    }

    override fun onBatteryChanged(status: BatteryStatus) {
        this.status = status
    }
}
