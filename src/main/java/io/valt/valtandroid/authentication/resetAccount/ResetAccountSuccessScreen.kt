/*
 * Fragment shown after an account reset. Its button starts a coroutine that moves the logged-out
 * coordinator to the ResetAccountAcknowledged state. Each time the screen resumes, it sets the
 * status bar to the standard background color.
 */
package io.valt.valtandroid.authentication.resetAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import app.design.resources.ColorIds
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.ResetAccountSuccessBinding
import io.valt.valtandroid.scoping.loggedout.LoggedOutCoordinator
import io.valt.valtandroid.scoping.loggedout.loggedOutDependencies
import kotlinx.coroutines.launch

class ResetAccountSuccessScreen : Fragment(), ActionSurfaceHolder {

    override val actionSurface = ActionSurface.RECOVERY

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ResetAccountSuccessBinding.inflate(layoutInflater, container, false)

        binding.resetAccountButton.setOnClickListener {
            // The button stays enabled, so each tap launches another transition request.
            lifecycleScope.launch {
                loggedOutDependencies().coordinator().transitionTo(LoggedOutCoordinator.State.ResetAccountAcknowledged)
            }
        }

        return binding.root
    }

    /**
     * This runs on every resume, so the color comes back after another screen has changed the
     * status bar.
     */
    override fun onResume() {
        super.onResume()

        setFragmentStatusBarColor(
            colorRes = ColorIds.color__standard__background,
        )
    }
}
