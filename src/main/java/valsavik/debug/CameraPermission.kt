/*
 * Checks whether the camera permission is granted and, if it is not, asks the system for it.
 */
package valsavik.debug

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object CameraPermission {

    fun ensureCameraPermission(activity: Activity): Boolean {
        val ok = if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                1
            )
            // Returns false while the request is pending; the answer comes later through the
            // activity's permission-result callback with request code 1.
            false
        } else {
            true
        }
        return ok
    }
}
