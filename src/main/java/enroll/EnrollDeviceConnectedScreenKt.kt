/*
 * Replaces the screen's arguments with a bundle holding only the source device name.
 */
package enroll

import androidx.core.os.bundleOf

import io.valt.valtandroid.recovery.authorize.EnrollDeviceConnectedScreen

fun EnrollDeviceConnectedScreen.setSourceDeviceName(sourceDeviceName: String) {
    arguments = bundleOf("SOURCE_DEVICE_KEY" to sourceDeviceName)
}
