/*
 * Wraps the isBackEnabled extension property in a plain function that Java can call.
 */
package valsavik.fragment

import androidx.fragment.app.Fragment
import valsavik.navigation.isBackEnabled

/**
 * Whether back may leave [fragment].
 */
fun setFragmentFlag(fragment: Fragment, backEnabled: Boolean) {
    fragment.isBackEnabled = backEnabled
}
