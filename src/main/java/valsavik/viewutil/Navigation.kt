/*
 * Hands screen to the valsavik.viewutils Fragment.navigateTo extension, which is imported here as
 * navigateFrom.
 */
package valsavik.viewutil

import androidx.fragment.app.Fragment
import valsavik.viewutils.navigateTo as navigateFrom

/**
 * Shows [screen] in the activity's shell, on top of the back stack, from [fragment].
 */
fun navigateTo(fragment: Fragment, screen: Fragment) {
    fragment.navigateFrom(screen)
}
