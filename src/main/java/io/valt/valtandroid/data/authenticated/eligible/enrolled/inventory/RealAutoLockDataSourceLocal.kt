/*
 * Keeps auto-lock settings in secure preferences and holds an in-memory protected flag,
 * broadcasting each change on a replaying shared flow. Authorization is required only when data is
 * flagged protected and auto-lock is enabled. protectData and unlockData set the flag before
 * emitting, so a collector waiting for false sees the latest state.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import androidx.biometric.BiometricManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow

internal class RealAutoLockDataSourceLocal(
    private val biometricManager: BiometricManager,
    private val normalPreferences: SecurePreferences
) : AutoLockDataSourceLocal {
    override val autoLockStatus: Int get() = biometricManager.canAuthenticate()
    /**
     * Starts true once onboarding has been recorded, so a new instance created after onboarding
     * begins protected.
     */
    private var dataShouldBeProtected: Boolean = normalPreferences.getBoolean(ONBOARDED_AUTO_LOCK_KEY, false)

    override fun setAsOnboarded() {
        normalPreferences.putBoolean(ONBOARDED_AUTO_LOCK_KEY, true)
    }

    override var autoLockEnabled: Boolean
        get() = normalPreferences.getBoolean(HAS_SET_UP_DEVICE_KEY, false)
        set(value) = normalPreferences.putBoolean(HAS_SET_UP_DEVICE_KEY, value)

    override fun requiresAuthorization(): Boolean = dataShouldBeProtected && autoLockEnabled

    /**
     * replay = 1 gives a late collector the last state. DROP_OLDEST keeps tryEmit from failing
     * when the buffer is full.
     */
    private val dataProtectionChangedChannel = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val dataProtectionChanged: Flow<Boolean> = dataProtectionChangedChannel

    override fun protectData() {
        Logger.info("Data should be protected")
        dataShouldBeProtected = true
        // tryEmit does not suspend, so this can be called from non-suspending code.
        dataProtectionChangedChannel.tryEmit(true)
    }

    override fun unlockData() {
        Logger.info("Data should be unlocked")
        dataShouldBeProtected = false
        dataProtectionChangedChannel.tryEmit(false)
    }

    /**
     * Deletes only the stored keys. The in-memory flag and the last replayed value are left
     * unchanged.
     */
    override fun clearUserSettings() {
        normalPreferences.deleteKey(HAS_SET_UP_DEVICE_KEY)
        normalPreferences.deleteKey(ONBOARDED_AUTO_LOCK_KEY)
    }

    companion object {
        private const val HAS_SET_UP_DEVICE_KEY = "has_secured_device"
        private const val ONBOARDED_AUTO_LOCK_KEY = "ONBOARDED_AUTO_LOCK_KEY"
    }
}
