/*
 * Single-method callback, so a lambda can receive member-detail actions.
 */
package valsavik.sharemembers

fun interface MemberDetailsActionHandler {

    fun onAction(action: MemberDetailsAction)
}
