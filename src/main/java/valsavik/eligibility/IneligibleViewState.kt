/*
 * Maps an eligibility state and three flags to the image, text resource ids and button actions of
 * an ineligible-account screen. Every property is computed once, at construction, from the
 * constructor values. States other than the three handled ones give 0 for each text id and the
 * request_access image. The button slots are filled in order of priority: joining the waitlist
 * first, then exporting passwords, then signing in with a different account.
 */
package valsavik.eligibility

import valsavik.eligibility.EligibilityState
import valsavik.resources.DrawableIds
import valsavik.resources.StringIds2
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleActions

data class IneligibleViewState(
    val eligibilityState: EligibilityState,
    val joinedWaitlist: Boolean,
    val isDowngrade: Boolean,
    val hasPasswordsToExport: Boolean,
    val context: String,
) {
    /**
     * Mirrors hasPasswordsToExport exactly.
     */
    val exportable = hasPasswordsToExport
    /**
     * Joining is offered only in the two business-like states, and only before the user has
     * joined; once joined, the buttons fall back to export or to a different account.
     */
    val canJoinWaitlist =
        !joinedWaitlist &&
            (eligibilityState == EligibilityState.BUSINESS_INELIGIBLE ||
                eligibilityState == EligibilityState.TEAM_NOT_ENROLLED)

    /**
     * The hero image's drawable id: both waitlist-capable states use the same image.
     */
    val heroImageId =
        when (eligibilityState) {
            EligibilityState.BUSINESS_INELIGIBLE,
            EligibilityState.TEAM_NOT_ENROLLED,
            -> DrawableIds.open_curtains
            else -> DrawableIds.request_access
        }

    /**
     * For TEAM_NOT_ENROLLED the waitlist title wins, so isDowngrade matters only when the user has
     * not joined.
     */
    val titleResId =
        when (eligibilityState) {
            EligibilityState.BUSINESS_INELIGIBLE -> {
                if (joinedWaitlist) {
                    StringIds2.ineligible_business_on_waitlist_title
                } else {
                    StringIds2.ineligible_business_title
                }
            }

            EligibilityState.TEAM_NOT_ENROLLED -> {
                if (joinedWaitlist) {
                    StringIds2.ineligible_business_on_waitlist_title
                } else if (isDowngrade) {
                    StringIds2.downgrade_team_not_enrolled_title
                } else {
                    StringIds2.ineligible_team_not_enrolled_title
                }
            }

            // This state ignores joinedWaitlist and isDowngrade and chooses by
            // hasPasswordsToExport alone.
            EligibilityState.BASIC_INELIGIBLE -> {
                if (hasPasswordsToExport) {
                    StringIds2.ineligible_plus_to_basic_title
                } else {
                    StringIds2.ineligible_basic_title
                }
            }

            else -> 0
        }

    val detailResId =
        when (eligibilityState) {
            EligibilityState.BUSINESS_INELIGIBLE -> {
                if (joinedWaitlist) {
                    StringIds2.ineligible_business_on_waitlist_detail
                } else {
                    StringIds2.ineligible_business_detail
                }
            }

            // Branch order matters here. For example, a user who has not joined, is downgrading
            // and has passwords gets downgrade_team_not_enrolled_detail, not the no-passwords
            // variant.
            EligibilityState.TEAM_NOT_ENROLLED -> {
                if (joinedWaitlist) {
                    StringIds2.ineligible_business_on_waitlist_detail
                } else if (hasPasswordsToExport) {
                    StringIds2.downgrade_team_not_enrolled_detail
                } else if (isDowngrade) {
                    StringIds2.downgrade_team_not_enrolled_detail_no_passwords
                } else {
                    StringIds2.ineligible_team_not_enrolled_detail
                }
            }

            EligibilityState.BASIC_INELIGIBLE -> {
                if (hasPasswordsToExport) {
                    StringIds2.ineligible_plus_to_basic_description_1
                } else {
                    StringIds2.ineligible_basic_no_export_detail
                }
            }

            else -> 0
        }

    /**
     * Chosen by state alone, whatever the flags are; unhandled states give 0.
     */
    val exportDetailResId =
        when (eligibilityState) {
            EligibilityState.BUSINESS_INELIGIBLE -> {
                StringIds2.ineligible_business_export_detail
            }

            EligibilityState.TEAM_NOT_ENROLLED -> {
                StringIds2.downgrade_team_not_enrolled_export_detail
            }

            EligibilityState.BASIC_INELIGIBLE -> {
                StringIds2.ineligible_plus_to_basic_description_2
            }

            else -> 0
        }

    /**
     * Join beats export, and export takes this slot whenever joining is not offered; e.g. not
     * joined plus passwords gives "join" here and "export" as secondary.
     */
    val primaryButtonResId =
        if (canJoinWaitlist) {
            StringIds2.ineligible_business_join_waitlist
        } else if (hasPasswordsToExport) {
            StringIds2.ineligible_business_export
        } else {
            StringIds2.sign_in_with_different_account
        }

    /**
     * Must stay branch-for-branch in step with primaryButtonResId, so that the label matches the
     * action.
     */
    val primaryAction =
        if (canJoinWaitlist) {
            IneligibleActions.IneligibleAction.JoinWaitlist
        } else if (hasPasswordsToExport) {
            IneligibleActions.IneligibleAction.ExportInventory
        } else {
            IneligibleActions.IneligibleAction.DifferentAccount
        }

    /**
     * False only when the primary slot already holds DifferentAccount, since neither join nor
     * export is available then.
     */
    val hasSecondaryAction = canJoinWaitlist || hasPasswordsToExport

    /**
     * Export moves to this slot only when join has taken the primary slot. For example, when the
     * user cannot join but has passwords, export is primary and this slot shows the
     * different-account label.
     */
    val secondaryButtonResId =
        if (canJoinWaitlist && hasPasswordsToExport) {
            StringIds2.ineligible_business_export
        } else {
            StringIds2.sign_in_with_different_account
        }

    /**
     * Must stay in step with secondaryButtonResId.
     */
    val secondaryAction =
        if (canJoinWaitlist && hasPasswordsToExport) {
            IneligibleActions.IneligibleAction.ExportInventory
        } else {
            IneligibleActions.IneligibleAction.DifferentAccount
        }
}
