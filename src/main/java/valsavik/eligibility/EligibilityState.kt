/*
 * EligibilityMapper produces these states, and isIneligible treats the last three as blocking.
 */
package valsavik.eligibility

/**
 * Whether the signed-in account may use the app, and if not, why.
 */
enum class EligibilityState {
    UNKNOWN,
    ELIGIBLE,
    BASIC_INELIGIBLE,
    BUSINESS_INELIGIBLE,
    TEAM_NOT_ENROLLED,
}
