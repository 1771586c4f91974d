/*
 * Shows a screen with learn-more and log-out actions and passes each tap straight to the injected
 * EligibleCoordinator, which decides what happens next. The fragment holds only that reference and
 * keeps no other state.
 */
package io.valt.valtandroid.launch.sunset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.viewbinding.FragmentEnrollmentSunsetBinding
import io.valt.valtandroid.scoping.authenticated.eligible.EligibleCoordinator

class EnrollmentSunsetFragment(private val coordinator: EligibleCoordinator) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery attaches the returned root to the
        // container itself.
        val binding = FragmentEnrollmentSunsetBinding.inflate(layoutInflater, container, false)

        bindClickListeners(binding)

        return binding.root
    }

    private fun bindClickListeners(binding: FragmentEnrollmentSunsetBinding) {
        binding.learnMoreButton.setOnClickListener { openLearnMore() }
        binding.logoutButton.setOnClickListener { logOut() }
    }

    private fun openLearnMore() {
        coordinator.showLearnMore()
    }

    private fun logOut() {
        coordinator.logOut()
    }
}
