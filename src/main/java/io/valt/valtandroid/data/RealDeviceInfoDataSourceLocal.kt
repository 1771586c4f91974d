/*
 * Collects device facts from Build, Locale and the telephony service, and keeps a device id that
 * persists between runs in preferences. Most app info is passed through to the wrapped
 * AppInfoDataSourceLocal. The app name and version are instead read from the package manager.
 */
package io.valt.valtandroid.data

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.telephony.TelephonyManager
import valsavik.appversion.AppVersionState
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import valsavik.sharing.BuildChannel
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import java.util.UUID

/**
 * Implements both interfaces by mixing local values with pass-through getters, so the name and
 * version can differ from those of the wrapped source.
 */
class RealDeviceInfoDataSourceLocal(
    private val context: Context,
    private val appInfoDataSourceLocal: AppInfoDataSourceLocal,
    private val normalSharedPreferences: SecurePreferences,
) : DeviceInfoDataSourceLocal, AppInfoDataSourceLocal {
    override val deviceId: UUID
    override val platform: String = "android"
    /**
     * These values are captured once at construction; later locale or system changes are not
     * picked up.
     */
    override val platformVersion: String = Build.VERSION.RELEASE
    override val deviceName: String = "${Build.MANUFACTURER} ${Build.MODEL}"
    override val deviceType: String = "PHONE"
    override val deviceModel: String = Build.MODEL
    override val clientLocale: String = Locale.getDefault().toLanguageTag()
    /**
     * Read from the telephony service on every access, not cached.
     */
    override val carrier: String
        get() {
            val telephonyManager: TelephonyManager = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.networkOperatorName
        }
    override val appIdentifier: String
        get() = appInfoDataSourceLocal.appIdentifier
    /**
     * Kotlin runs property initializers in declaration order, so this has to stay above
     * appVersion, which reads it.
     */
    private val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    override val appName: String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
    /**
     * Falls back to "unknown" when the package has no versionName.
     */
    override val appVersion: String =
        packageInfo.versionName ?: "unknown"
    override val buildChannel: BuildChannel
        get() = appInfoDataSourceLocal.buildChannel
    override val observeAppVersionState: StateFlow<AppVersionState>
        get() = appInfoDataSourceLocal.observeAppVersionState
    override val isBeta: Boolean
        get() = appInfoDataSourceLocal.isBeta
    override val isInternal: Boolean
        get() = appInfoDataSourceLocal.isInternal

    /**
     * Runs after the property initializers above and is the only place deviceId is assigned. If
     * nothing is stored under UNIQUE_ID_PREF, a random UUID is stored first. The value is then
     * read back and parsed, so a stored value that is not a UUID makes UUID.fromString throw.
     */
    init {
        // Generate a new device id if necessary
        if(normalSharedPreferences.getString(UNIQUE_ID_PREF, null) == null) {
            Logger.info("Generating new deviceId")
            normalSharedPreferences.putString(UNIQUE_ID_PREF, UUID.randomUUID().toString())
        }

        deviceId = UUID.fromString(normalSharedPreferences.getDecryptedString(UNIQUE_ID_PREF))
    }

    override fun resetAppVersionState() {
        appInfoDataSourceLocal.resetAppVersionState()
    }

    override fun updateAppVersionStateTo(appVersionState: AppVersionState) {
        appInfoDataSourceLocal.updateAppVersionStateTo(appVersionState)
    }

    override fun onDestroy() {
        // NOOP
    }
}

/**
 * Changing this key loses the stored id, so a new deviceId is generated on the next construction.
 */
const val UNIQUE_ID_PREF = "dbx_passwords_unique_id"
