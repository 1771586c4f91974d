/*
 * Exposes device checks as function values that take a Context, so each check runs again on every
 * invocation rather than once.
 */
package app.device

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * Device checks about Android configuration
 */
object DeviceChecks {
    /**
     * The per-app memory class from ActivityManager, in megabytes.
     */
    val memoryClassProvider: (Context) -> Int = { context ->
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
    }

    /**
     * True if either of the two ARC system features is reported.
     */
    val chromeOsProvider: (Context) -> Boolean = { context ->
        val packageManager = context.packageManager
        packageManager.hasSystemFeature("org.chromium.arc")
                || packageManager.hasSystemFeature("org.chromium.arc.device_management")
    }

    /**
     * FEATURE_CAMERA_ANY counts a camera facing any direction.
     */
    val cameraProvider: (Context) -> Boolean = { context ->
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
