/*
 * Runs a one-time upgrade check. It protects auto-lock data and records the current version. On a
 * first recorded run on a device with a valid account and legacy enrollment, it verifies the
 * enrollment and marks every deviceOnboarding screen complete.
 */
package io.valt.valtandroid.scoping

import valsavik.account.Dispatcher
import valsavik.enrollment.hasLegacyEnrollment
import valsavik.logging.Logger
import valsavik.factory2.completeSetupOption
import valsavik.keyset.SecurePreferences
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.deviceOnboarding

class RealMigrateToV220UseCase(
    private val autoLockDataSource: AutoLockDataSourceLocal,
    private val accountProvider: Dispatcher,
    private val verifyEnrolledDevice: VerifyEnrolledDeviceUseCase,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences
) : MigrateToV220UseCase {
    override suspend operator fun invoke() {
        autoLockDataSource.protectData()

        // This is read before the write below, so null here means no earlier run recorded a
        // version.
        val lastVersion = normalPreferences.getString("LAST_SEEN_APP_VERSION", null)

        normalPreferences.putString("LAST_SEEN_APP_VERSION", "28051302")

        // Only an install without a previously recorded app version goes on to migrate
        if (lastVersion != null) {
            return
        }

        // Both conditions must hold, and if either fails, the migration ends with the version
        // already stored.
        if (!accountProvider.hasValidAccount() || !hasLegacyEnrollment(normalPreferences, encryptedPreferences)) {
            return
        }

        val isEnrolled = verifyEnrolledDevice()

        // Any result other than true skips marking the screens.
        if (isEnrolled == true) {
            Logger.info("[SetupCoordinator] App was previously enrolled on an older version -- Marking all onboarding screens as seen")
            deviceOnboarding.forEach { screen ->
                screen.completeSetupOption(autoLockDataSource, normalPreferences)
            }
        }
    }
    override fun revertOnboardingFlow() {}

    override fun revertToPreV220() {}
}
