package valsavik.deviceinfo

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import valsavik.device.DeviceIdUtils

/**
 * EnvInfo read from the package manager and the device id store.
 */
class DeviceEnvInfo(private val context: Context) : EnvInfo {

    private val packageInfo get() = context.packageManager.getPackageInfo(context.packageName, 0)

    override fun getAppName(): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getBuildNumber(): String = PackageInfoCompat.getLongVersionCode(packageInfo).toString()

    override fun getAppVersion(): String = packageInfo.versionName.orEmpty()

    override fun getDeviceId(): String = DeviceIdUtils.getDeviceId(context)
}
