/*
 * Passes a back press to the fragment named by the top back stack entry. That entry's name must
 * start with BACK_STACK_ENTRY_NAME_, and the rest of the name is the fragment tag. If there is no
 * entry, the entry has no such name, or no fragment has that tag, the result is false. A found
 * fragment that is not a BackHandler fails require with IllegalArgumentException.
 */
package valsavik.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

private fun FragmentManager.getTopBackStackEntry(): FragmentManager.BackStackEntry? {
    return if (backStackEntryCount == 0) {
        return null
    } else {
        getBackStackEntryAt(backStackEntryCount - 1)
    }
}

private fun FragmentManager.findTopFragment(): Fragment? {
    val topBackStackEntry = getTopBackStackEntry() ?: return null
    return if (topBackStackEntry.isBackStackEntryTagged()) {
        findFragmentByTag(topBackStackEntry.getBackStackEntryTag())
    } else {
        null
    }
}

public fun isTopFragmentBackHandled(fragmentManager: FragmentManager): Boolean {
    val fragment = fragmentManager.findTopFragment() ?: return false
    require(fragment is BackHandler)
    return fragment.consumeBack()
}

private fun FragmentManager.BackStackEntry.getBackStackEntryTag(): String =
    checkNotNull(name).substring(22)

private fun FragmentManager.BackStackEntry.isBackStackEntryTagged() =
    name?.startsWith("BACK_STACK_ENTRY_NAME_") ?: false
