package valsavik.sharemembers

import valsavik.action.Action

sealed class MemberDetailsAction : Action {

    /**
     * Show member details for a given account ID.
     */
    data class ShowMemberDetails(val accountId: String) : MemberDetailsAction()
}
