/*
 * Declares the Dismissible callback and two Fragment helpers. The back flag is stored under
 * EXTRA_BACK_ENABLED in the arguments and is read as true when there are no arguments or no key.
 * The setter creates the arguments bundle when none exists; the fragment library allows that only
 * before the fragment's state is saved.
 */
package valsavik.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Told when a screen it launched is done, so it can move on.
 */
interface Dismissible {
    fun dismiss()
}

/**
 * Both spellings name one interface.
 */
typealias Dismissable = Dismissible

/**
 * Whether back may leave the screen; kept in its arguments so it survives recreation.
 */
var Fragment.isBackEnabled: Boolean
    get() = arguments?.getBoolean("EXTRA_BACK_ENABLED", true) ?: true
    set(value) {
        (arguments ?: Bundle().also { arguments = it }).putBoolean("EXTRA_BACK_ENABLED", value)
    }

/**
 * Leaves the screen, back to the one below it.
 */
fun Fragment.closeScreen() {
    // The pop is only queued; the screen leaves when the manager runs its pending operations.
    parentFragmentManager.popBackStack()
}
