/*
 * Maps the account status in a fixed order: first enabled, then not disabled, then the disabled
 * tag. isIneligible then picks out the blocking results.
 */
package valsavik.eligibility

import valsavik.sharing.AccountStatus
import valsavik.sharing.EntitlementStatus

/**
 * Maps the server's account status to the app's eligibility state.
 */
object EligibilityMapper {
    fun map(accountStatus: AccountStatus): EligibilityState {
        val eligibility = accountStatus.eligibility
        if (eligibility.isEnabled) return EligibilityState.ELIGIBLE
        if (!eligibility.isDisabled) return EligibilityState.UNKNOWN
        // isDisabled was checked above, so the disabled value is present.
        val status = eligibility.requireDisabledValue()
        return when (status.tag) {
            // Team entitlements map to BUSINESS_INELIGIBLE and all others to BASIC_INELIGIBLE; any
            // unmatched tag gives UNKNOWN.
            EntitlementStatus.Tag.ENTITLEMENT_INELIGIBLE ->
                if (status.entitlement.isTeam) EligibilityState.BUSINESS_INELIGIBLE else EligibilityState.BASIC_INELIGIBLE
            EntitlementStatus.Tag.PASSWORDS_M1_NOT_ENROLLED -> EligibilityState.TEAM_NOT_ENROLLED
            else -> EligibilityState.UNKNOWN
        }
    }
}

/**
 * True for the states that keep the account out of the app.
 */
fun isIneligible(eligibilityState: EligibilityState): Boolean =
    eligibilityState == EligibilityState.BASIC_INELIGIBLE || eligibilityState == EligibilityState.BUSINESS_INELIGIBLE ||
        eligibilityState == EligibilityState.TEAM_NOT_ENROLLED
