/*
 * Contract for eligibility: invoke suspends and returns a network Result, and clearData drops the
 * stored answer.
 */
package io.valt.valtandroid.scoping.authenticated

import valsavik.eligibility.EligibilityState
import valsavik.network2.Result

/**
 * Asks the server whether the account may use the app and stores the answer.
 */
interface EnsureEligibilityUseCase {
    suspend operator fun invoke(): Result<EligibilityState>

    fun clearData()
}
