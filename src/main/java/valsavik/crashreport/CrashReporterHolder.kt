/*
 * Holds one process-wide crash reporter and starts it as soon as it is stored; device ids set
 * before any reporter is stored are dropped.
 */
package valsavik.crashreport

import valsavik.crashreporting.CrashReporterManager
import java.util.UUID

object CrashReporterHolder {
  @JvmField
  var crashReporter: CrashReporterManager? = null

  @JvmStatic
  fun setCrashReporter(crashReporter: CrashReporterManager) {
    this.crashReporter = crashReporter
    crashReporter.start()
  }

  @JvmStatic
  fun setDeviceId(deviceId: UUID) {
    crashReporter?.setDeviceId(deviceId.toString())
  }
}
