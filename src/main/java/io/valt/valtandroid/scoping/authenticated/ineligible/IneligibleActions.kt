/*
 * Contract between the ineligible screen and its scope: the screen hands back one of three actions
 * and reads a view state to show.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

import valsavik.eligibility.IneligibleViewState

/**
 * What the ineligible screen can ask of its scope, and the state it shows.
 */
interface IneligibleActions {
    fun proceed(action: IneligibleAction)

    fun toViewState(): IneligibleViewState

    enum class IneligibleAction {
        ExportInventory,
        JoinWaitlist,
        DifferentAccount,
    }
}
