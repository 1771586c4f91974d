/*
 * Contract for local eligibility state, readable as a snapshot or as a flow, plus a waitlist flag,
 * an override, persistence of eligibility data, and purge.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import app.crypto2.KeyPair
import valsavik.eligibility.EligibilityState
import kotlinx.coroutines.flow.Flow

interface EligibilityDataSourceLocal {
    val analyticsContext: String
    val eligibilityState: EligibilityState
    val eligibilityStateFlow: Flow<EligibilityState>
    var joinedWaitlist: Boolean

    val isEligible: Boolean
    fun isDowngrade(): Boolean
    fun setEligibilityState(value: EligibilityState)
    fun overrideEligibility(override: EligibilityState?)
    fun persistEligibilityData(passwordsPathRoot: String, deviceKeyPair: KeyPair)
    fun purge()
}
