/*
 * Asks Google Play whether a newer build exists and, if one does, starts an immediate update from
 * the given activity. All the work runs from init, so constructing the object is the call.
 */
package io.valt.valtandroid.launch.update

import android.app.Activity
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import valsavik.logging.Logger
import valsavik.update.UpdateAttempts

/**
 * Starts the in-app update flow
 */
class UpdateAppVersionBehavior(private val activity: Activity) {
    private val appUpdateManager = AppUpdateManagerFactory.create(activity)

    init {
        appUpdateManager.registerListener {
            Logger.info("Attempting to update app: $it")
        }
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The counter is incremented before use so every attempt gets a fresh request
                // code: a count of 2 becomes 3, and 3 is passed.
                UpdateAttempts.count++
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    UpdateAttempts.count
                )
            } else {
                // There is no fallback here, and the user stays on the current screen.
                Logger.warning("Update required for syncing, but no update available in Play Store")
            }
        }
    }
}
