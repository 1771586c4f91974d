/*
 * Every forward move goes through push, which hands the new screen to the imported navigateFrom
 * extension. navigateTo and startForResult are plain aliases, and setEnabled ends in a no-op.
 */
package valsavik.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import valsavik.viewutils.navigateTo as navigateFrom

/**
 * Moves between the screens of the activity's shell. A screen started for a result gets its
 * asker as target fragment; [deliverResult] pops it and hands the result to the asker's
 * onActivityResult.
 */
object FragmentNavigation {

    fun push(from: Fragment, screen: Fragment) {
        from.navigateFrom(screen)
    }

    fun navigateTo(from: Fragment, screen: Fragment) = push(from, screen)

    @Suppress("DEPRECATION")
    fun navigateForResult(from: Fragment, screen: Fragment, requestCode: Int) {
        screen.setTargetFragment(from, requestCode)
        push(from, screen)
    }

    fun startForResult(from: Fragment, screen: Fragment, requestCode: Int) =
        navigateForResult(from, screen, requestCode)

    @Suppress("DEPRECATION")
    fun deliverResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        // The asker is read first. If the screen was not started for a result, it is null and the
        // result is dropped, though the screen is still popped.
        val asker = fragment.targetFragment
        // popBackStack only queues the pop, so the asker's onActivityResult below runs before this
        // screen is actually removed.
        fragment.parentFragmentManager.popBackStack()
        asker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Passes null data, so the asker receives only the two codes.
     */
    fun finishWithResult(fragment: Fragment, requestCode: Int, resultCode: Int) =
        deliverResult(fragment, requestCode, resultCode, null)

    fun popBack(fragment: Fragment) {
        fragment.parentFragmentManager.popBackStack()
    }

    /**
     * The shell has no bottom navigation bar, so there is nothing to show or hide.
     */
    fun setBottomNavVisible(fragment: Fragment, visible: Boolean) {}

    /**
     * Forwards to the no-op above, so enabling or disabling changes nothing.
     */
    fun setEnabled(fragment: Fragment, enabled: Boolean) = setBottomNavVisible(fragment, enabled)
}
