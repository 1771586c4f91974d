/*
 * The single entry point screens use to push another fragment over themselves.
 */
package valsavik.ui

import androidx.fragment.app.Fragment
import valsavik.navigation.FragmentNavigation

/**
 * Pushes a screen over the one asking, in the activity's shell.
 */
object Navigator {

    fun navigate(from: Fragment, screen: Fragment) = FragmentNavigation.push(from, screen)
}
