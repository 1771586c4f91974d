/*
 * navigateTo needs an attached fragment whose activity is MainActivity, or the cast fails.
 * setToolbarVisible does nothing when the view is not created or has no toolbar.
 */
package valsavik.viewutils

import android.view.View
import androidx.fragment.app.Fragment
import io.valt.valtandroid.shared.ui.MainActivity
import valsavik.resources.ViewIds

/**
 * Shows [screen] in the activity's shell, on top of the back stack.
 */
fun Fragment.navigateTo(screen: Fragment) {
    (requireActivity() as MainActivity).addFragmentToShell(screen)
}

/**
 * Shows or hides the screen's own toolbar, if its layout has one.
 */
fun Fragment.setToolbarVisible(visible: Boolean) {
    view?.findViewById<View>(ViewIds.toolbar)?.let { setVisible(it, visible) }
}

fun setVisible(view: View, visible: Boolean) {
    // Hiding uses GONE, so the view also gives up its layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
