package valsavik.sharemembers

import valsavik.action.Action

fun interface ShareMemberActionHandler {

    fun onAction(action: ShareMemberAction)

    sealed class ShareMemberAction : Action {

        /**
         * View a given share member.
         */
        data class ViewShareMember(val accountId: String) : ShareMemberAction()

        /**
         * Add a share member.
         */
        data object AddShareMember : ShareMemberAction()
    }
}
