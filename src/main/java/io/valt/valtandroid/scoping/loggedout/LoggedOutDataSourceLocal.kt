/*
 * Passes all device-info calls through to the parent and does nothing on destroy.
 */
package io.valt.valtandroid.scoping.loggedout

import io.valt.valtandroid.data.DeviceInfoDataSourceLocal

internal class LoggedOutDataSourceLocal(parentDataSource: DeviceInfoDataSourceLocal) :
  DeviceInfoDataSourceLocal by parentDataSource {

  override fun onDestroy() {
  }

}
