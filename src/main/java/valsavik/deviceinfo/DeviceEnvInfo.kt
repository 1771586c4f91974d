/*
 * Answers each environment field with a getter, so every access reads the system again and nothing
 * is cached.
 */
package valsavik.deviceinfo

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import valsavik.device.DeviceIdUtils
import java.util.Locale

/**
 * EnvInfo read from the package manager and the device id store.
 */
class DeviceEnvInfo(private val context: Context) : EnvInfo {

    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    override val appName: String get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    override val osVersion: String get() = Build.VERSION.RELEASE

    /**
     * getLongVersionCode joins versionCodeMajor and versionCode: with major 0 and code 1234 it
     * gives "1234".
     */
    override val buildNumber: String get() = PackageInfoCompat.getLongVersionCode(packageInfo).toString()

    /**
     * A null versionName becomes an empty string.
     */
    override val appVersion: String get() = packageInfo.versionName.orEmpty()

    override val deviceId: String get() = DeviceIdUtils.getDeviceId(context)

    override val deviceModel: String get() = Build.MODEL

    /**
     * sysModel and sysVersion give the same values as deviceModel and osVersion.
     */
    override val sysModel: String get() = Build.MODEL

    override val sysVersion: String get() = Build.VERSION.RELEASE

    override val locale: String get() = Locale.getDefault().toLanguageTag()
}
