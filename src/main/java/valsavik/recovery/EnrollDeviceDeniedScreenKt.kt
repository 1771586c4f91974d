/*
 * Stores the source device name in the screen's arguments, replacing any bundle already set there.
 */
package valsavik.recovery

import androidx.core.os.bundleOf
import io.valt.valtandroid.recovery.EnrollDeviceDeniedScreen

fun EnrollDeviceDeniedScreen.withSourceDeviceName(deviceName : String) {
    arguments = bundleOf(
        "EXTRA_SOURCE_DEVICE_NAME" to deviceName
    )
}
