/*
 * Saves the device hid string in secure preferences under a fixed key.
 */
package valsavik.factory2

import valsavik.keyset.SecurePreferences

fun SecurePreferences.saveDeviceHid(deviceHid: String) {
    this.putString("DBX_DEVICE_HID", deviceHid)
}
