/*
 * Collects device-level analytics fields into a DeviceFieldsEvent: device type from a boolean
 * resource, uptime in seconds, model and locale, plus charging state and connection type when
 * available. Construction registers a battery listener that feeds sessionState and creates a
 * network monitor, and both stay active until release runs.
 */
package app.analytics

import android.app.Application
import valsavik.analytics3.DeviceFieldsEvent
import valsavik.analytics3.DeviceType
import app.battery.BatteryWatcher
import valsavik.config.SharedConfig
import app.device.Clock
import valsavik.deviceinfo.EnvInfo
import valsavik.resources.R.bool as BoolResources
import valsavik.network3.NetworkStateMonitor
import valsavik.network3.NetworkStatusHolder
import valsavik.network3.toNetworkQuality

/** Provides the fields related to this device/app (not user state) */
class DeviceContextProvider(
  private val envInfo: EnvInfo,
  private val timeSource: Clock,
  private val batteryWatcher: BatteryWatcher,
  private val application: Application
) : ContextExtrasProvider<DeviceFieldsEvent>() {

  // For network connectivity and battery status
  private var sessionState = NetworkStatusHolder()
  private var sessionInfo: NetworkStateMonitor

  init {
    val sharedConfig = SharedConfig.getInstance()
    sessionInfo = NetworkStateMonitor(sharedConfig, application)
    // Add a listener so that we get battery change callbacks.
    batteryWatcher.register(application, sessionState)
  }

  /**
   * Undoes the init registrations by unregistering the battery watcher and stopping network
   * monitoring.
   */
  fun release() {
    batteryWatcher.unregister(application)
    sessionInfo.stopMonitoring()
  }

  private fun deviceType(): DeviceType {
    return if (application.resources.getBoolean(BoolResources.is_tablet)) {
      DeviceType.TABLET
    } else DeviceType.PHONE
  }

  override fun build(): DeviceFieldsEvent {
    val event = DeviceFieldsEvent()
      .setDeviceType(deviceType())
      .setUptimeSec(timeSource.getUptimeMillis() / 1000)
      .setDeviceModel(envInfo.deviceModel)
      .setLocale(envInfo.locale)

    // Battery fields are set only once a status is available; otherwise they stay unset.
    sessionState.getStatus()?.let {
      event.setIsDeviceCharging(it.isPlugged)
      event.setDeviceBatteryLevel(it.toNetworkQuality())
    }
    // Connection type is recorded only while connected.
    if (sessionInfo.isConnected()) {
      event.setDeviceConnType(sessionInfo.getConnectionType())
    }
    return event
  }

  /**
   * Calls release on garbage collection for an instance whose owner never released it.
   */
  protected fun finalize() {
    release()
  }
}
