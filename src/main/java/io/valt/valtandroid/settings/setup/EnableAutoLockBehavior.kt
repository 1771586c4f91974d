/*
 * Handles the auto-lock setup option, gating changes on the biometric status reported by the
 * auto-lock data source. updateValue branches on that status. When biometrics succeed, a request
 * equal to the current setting is applied at once, while a change first needs a successful
 * biometric prompt. The three listed error statuses only show an alert. Applying a value marks
 * auto-lock as onboarded, stores the flag, unlocks data and dismisses the callback stored by
 * launch, then reports app info on the IO dispatcher.
 */
package io.valt.valtandroid.settings.setup

import androidx.biometric.BiometricManager
import valsavik.factory2.SetupOption
import valsavik.di.ViewHost
import valsavik.navigation.Dismissable
import valsavik.resources.StringIds2
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.ReportAppInfoUseCase
import io.valt.valtandroid.settings.setup.view.EnableAutoLockScreen
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnableAutoLockBehavior(
    private val ioDispatcher: CoroutineDispatcher,
    viewHost: ViewHost,
    dataSource: SetupDataSourceLocal,
    private val autoLockDataSource: AutoLockDataSourceLocal,
    private val reportAppInfo: ReportAppInfoUseCase
): SetupBehavior<Boolean>(
    SetupOption.EnableAutoLock,
    EnableAutoLockScreen::class,
    viewHost = viewHost,
    dataSource = dataSource
) {

    /**
     * The flag is stored before unlockData and before the dismiss, so anything reacting to either
     * sees the new setting; reporting runs afterwards, off the calling thread.
     */
    private fun onSuccess(value: Boolean, callback: Dismissable?) {
        autoLockDataSource.setAsOnboarded()
        autoLockDataSource.autoLockEnabled = value
        autoLockDataSource.unlockData()
        callback?.dismiss()
        GlobalScope.launch(ioDispatcher) {
            reportAppInfo()
        }
    }

    /**
     * Launched in GlobalScope with no dispatcher given, so the alert call starts on
     * Dispatchers.Default.
     */
    private fun onFailure() {
        GlobalScope.launch {
            viewHost.showAlert(
                title = StringIds2.biometric_failure_title,
                message = StringIds2.biometric_failure_description
            )
        }
    }

    fun currentValue(): Boolean {
        return autoLockDataSource.autoLockEnabled
    }

    /**
     * Only missing hardware hides the option; the other error statuses keep it available so that
     * updateValue can explain them with an alert.
     */
    override fun isAvailable(): Boolean {
        return autoLockDataSource.autoLockStatus != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }

    fun updateValue(value: Boolean) {
        // Any status value not listed below matches no branch, so the call does nothing at all.
        when (autoLockDataSource.autoLockStatus) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // For example, with auto-lock already on and a request for true, no prompt is
                // shown, but onSuccess still marks onboarding done and dismisses the callback.
                if (value == currentValue()) {
                    onSuccess(value, callback)
                    return
                }
                else {
                    viewHost.promptForBiometrics(
                        titleRes = StringIds2.enable_biometric_prompt_title,
                        descriptionRes = StringIds2.enable_biometric_prompt_description,
                        onSuccess = { onSuccess(value, callback) },
                        onError = { onFailure() }
                    )
                }
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                viewHost.showAlert(
                    title = StringIds2.biometric_failure_title,
                    message = StringIds2.biometric_hardware_unavailable_description
                )
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                viewHost.showAlert(
                    title = StringIds2.biometric_failure_title,
                    message = StringIds2.biometric_hardware_missing_enrolled_description
                )
            }
            // isAvailable returns false for this status, which makes launch mark the option seen
            // and dismiss, so this branch is reached only when updateValue is called without that
            // check.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                viewHost.showAlert(
                    title = StringIds2.biometric_failure_title,
                    message = StringIds2.biometric_hardware_missing_description
                )
            }
        }
    }
}
