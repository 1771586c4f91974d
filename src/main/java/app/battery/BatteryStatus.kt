/*
 * Reads a battery broadcast Intent into a level fraction, a plugged flag and a low flag. A null
 * intent or a missing level or scale yields a null level with both flags false.
 */
package app.battery

import android.content.Intent
import android.os.BatteryManager

data class BatteryStatus(val powerLevel: Double?, val isPlugged: Boolean, val isLow: Boolean) {
  companion object {
    @JvmStatic
    fun fromIntent(batteryIntent: Intent?): BatteryStatus {
      if (batteryIntent == null) {
        return BatteryStatus(
          null,
          isPlugged = false,
          isLow = false
        )
      }
      // -1 is the sentinel for an absent extra.
      val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
      val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

      if (level == -1 || scale == -1) {
        return BatteryStatus(
          null,
          isPlugged = false,
          isLow = false
        )
      }
      // A level of 45 with a scale of 100 gives 0.45; any nonzero EXTRA_PLUGGED counts as plugged
      // in.
      return BatteryStatus(
        level / scale.toDouble(),
        isPlugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0,
        isLow = batteryIntent.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false)
      )
    }
  }
}
