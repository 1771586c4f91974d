package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import app.crypto2.KeyPair
import valsavik.eligibility.EligibilityState
import valsavik.inventory.InventoryFactory
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking

/**
 * Keeps the account's eligibility state as an enum name in normalPreferences and mirrors the
 * derived value into a StateFlow. Device key bytes go to encryptedPreferences, and both stores are
 * passed to InventoryFactory.isEnrolled.
 */
class RealEligibilityDataSourceLocal(
        private val normalPreferences: SecurePreferences,
        private val encryptedPreferences: SecurePreferences,
        private val verifyEnrolledDevice: VerifyEnrolledDeviceUseCase
) : EligibilityDataSourceLocal {
    /**
     * Seeded from the getter at construction, so collectors see the stored state at once. Later
     * writes must go through emitCurrentValue or a direct assignment, or the flow goes stale.
     */
    private val eligibilityStateChangedChannel =
            MutableStateFlow<EligibilityState>(eligibilityState)
    init {
        // Clears the legacy downgrade flag.
        normalPreferences.deleteKey(PREF_INELIGIBLE_ENROLLED_DOWNGRADE_EVENT)
    }

    /**
     * The namespace goes to normal preferences and both key halves to encrypted preferences.
     * Re-emitting afterwards matters because an ELIGIBLE result depends on
     * InventoryFactory.isEnrolled reading these same stores.
     */
    override fun persistEligibilityData(passwordsPathRoot: String, deviceKeyPair: KeyPair) {
        normalPreferences.putString(PREF_DBX_PASSWORDS_NAMESPACE_KEY, passwordsPathRoot)
        encryptedPreferences.putBytes(
                PREF_DEVICE_PUBLIC_KEY,
                deviceKeyPair.publicKey.keyData,
        )
        encryptedPreferences.putBytes(
                PREF_DEVICE_SECRET_KEY,
                deviceKeyPair.secretKey.keyData,
        )
        emitCurrentValue()
    }

    /**
     * Clears the stored state, the waitlist flag and the override. It leaves the namespace and
     * device keys in place.
     */
    override fun purge() {
        normalPreferences.deleteKey(PREF_INELIGIBLE_STATE)
        normalPreferences.deleteKey(JOINED_WAITLIST_KEY)
        normalPreferences.deleteKey(OVERRIDE_INELIGIBLE_STATE)
        // Assigned directly rather than re-derived, because with the state key deleted the result
        // would be UNKNOWN anyway.
        eligibilityStateChangedChannel.value = EligibilityState.UNKNOWN
        Logger.info("Eligibility purged")
    }

    override val eligibilityStateFlow: Flow<EligibilityState>
        get() = eligibilityStateChangedChannel.asStateFlow()

    /**
     * Labels come from the derived state, so a stored ELIGIBLE without enrollment reads as UNKNOWN
     * and falls to the else branch.
     */
    override val analyticsContext: String
        get() =
                when (eligibilityState) {
                    EligibilityState.BASIC_INELIGIBLE -> "basic"
                    EligibilityState.TEAM_NOT_ENROLLED -> "passwords_m1_not_enrolled"
                    EligibilityState.BUSINESS_INELIGIBLE -> "business"
                    else -> ""
                }

    /**
     * UNKNOWN is never stored: it triggers a full purge, which also resets the waitlist flag and
     * override. For example, setEligibilityState(ELIGIBLE) on a device that is not enrolled stores
     * "ELIGIBLE" but emits UNKNOWN.
     */
    override fun setEligibilityState(value: EligibilityState) {
        if (value == EligibilityState.UNKNOWN) {
            Logger.info("Purging cached eligibility values")
            purge()
        } else {
            normalPreferences.putString(PREF_INELIGIBLE_STATE, value.name)
            emitCurrentValue()
        }
    }

    override val eligibilityState: EligibilityState
        get() = retrieveEligibilityState()

    override var joinedWaitlist: Boolean
        get() = normalPreferences.getBoolean(JOINED_WAITLIST_KEY, false)
        set(value) = normalPreferences.putBoolean(JOINED_WAITLIST_KEY, value)

    override fun overrideEligibility(override: EligibilityState?) {
        // A null override is passed straight to putString.
        normalPreferences.putString(OVERRIDE_INELIGIBLE_STATE, override?.name)
        // Updates the flow without the change log that emitCurrentValue writes.
        eligibilityStateChangedChannel.value = retrieveEligibilityState()
    }

    val isEligibilityOverridden: Boolean
        get() = false

    /**
     * Reads the raw stored key, not the override path, and also requires enrollment.
     */
    override val isEligible
        get() =
                normalPreferences.getString(
                        PREF_INELIGIBLE_STATE,
                        null,
                ) == EligibilityState.ELIGIBLE.name && InventoryFactory.isEnrolled(
                        normalPreferences,
                        encryptedPreferences,
                )

    override fun isDowngrade(): Boolean {
        if (
                InventoryFactory.isEnrolled(
                        normalPreferences,
                        encryptedPreferences,
                )
        ) {
            // runBlocking holds the calling thread until the suspending verification returns.
            return runBlocking { verifyEnrolledDevice() }
        }
        return false
    }

    private fun emitCurrentValue() {
        val newState = retrieveEligibilityState()

        Logger.info("Account eligibility change to $newState")
        eligibilityStateChangedChannel.value = newState
    }

    /**
     * Derives the state from preferences on every call; nothing is cached.
     */
    private fun retrieveEligibilityState(): EligibilityState {
        var key = PREF_INELIGIBLE_STATE
        // The override key is read in place of the stored state only while isEligibilityOverridden
        // is true.
        if (isEligibilityOverridden) {
            Logger.info(
                    "Overriding ${normalPreferences.getString(PREF_INELIGIBLE_STATE, null)} -> ${
                normalPreferences.getString(OVERRIDE_INELIGIBLE_STATE, null)
            }"
            )
            key = OVERRIDE_INELIGIBLE_STATE
        }
        val stringEligibility = normalPreferences.getString(key, null)

        // A missing key means no state has been recorded yet.
        if (stringEligibility == null) {
            return EligibilityState.UNKNOWN
        }

        // valueOf throws for names that match no constant, so a stored "FOO" becomes UNKNOWN
        // instead of failing the read.
        var currentState =
                try {
                    EligibilityState.valueOf(stringEligibility)
                } catch (exception: Throwable) {
                    EligibilityState.UNKNOWN
                }

        // An eligible state without an enrolled inventory is treated as unknown.
        if (currentState == EligibilityState.ELIGIBLE && !InventoryFactory.isEnrolled(
                        normalPreferences,
                        encryptedPreferences,
                )
        ) {
            currentState = EligibilityState.UNKNOWN
        }

        return currentState
    }

    private companion object {
        const val PREF_INELIGIBLE_STATE = "PREF_INELIGIBLE_STATE"
        const val JOINED_WAITLIST_KEY = "JOINED_WAITLIST_KEY"
        /**
         * Only referenced by the init block, which deletes it.
         */
        const val PREF_INELIGIBLE_ENROLLED_DOWNGRADE_EVENT = "PREF_IS_ELIGIBILITY_DOWNGRADE"
        const val OVERRIDE_INELIGIBLE_STATE = "OVERRIDE_INELIGIBLE_STATE"
        const val PREF_DBX_PASSWORDS_NAMESPACE_KEY = "DBX_PASSWORDS_ROOT_NAMESPACE"
        const val PREF_DEVICE_PUBLIC_KEY = "DBX_DEVICE_PUBLIC_KEY"
        const val PREF_DEVICE_SECRET_KEY = "DBX_DEVICE_SECRET_KEY"
    }
}
