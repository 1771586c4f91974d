/*
 * Tells the user that the named source device denied their enrollment request, and offers to
 * resend the request, reset the account or sign out. The device name comes from the fragment
 * arguments and is formatted into the description. The resend link sends an action to the recovery
 * coordinator, while sign-out goes to the authenticated coordinator. The class's CoordinatorScope
 * names RecoveryDependencies, the same dependencies it uses for the resend action.
 */
package io.valt.valtandroid.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import androidx.core.content.ContextCompat
import valsavik.resources.R as DesignR
import app.di.CoordinatorScope
import io.valt.valtandroid.scoping.authenticated.authenticatedDependencies
import valsavik.navigation.FragmentNavigation
import valsavik.resources.R
import valsavik.ui2.setClickableLinks
import valsavik.viewbinding.EnrollDeviceDeniedScreenBinding
import io.valt.valtandroid.authentication.resetAccount.ResetAccountScreen
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryCoordinator
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies

/**
 * Shown when a source device has denied our request to enroll this device.
 */
@CoordinatorScope(RecoveryDependencies::class)
class EnrollDeviceDeniedScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.ENROLL_DEVICE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = EnrollDeviceDeniedScreenBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    /**
     * Setup all the views in this screen.
     */
    private fun bindViews(binding: EnrollDeviceDeniedScreenBinding) {
        // The arguments must carry EXTRA_SOURCE_DEVICE_NAME: requireArguments throws when there
        // are no arguments, and a missing name throws IllegalStateException while the view is
        // being created.
        val sourceDeviceName = requireArguments().getString("EXTRA_SOURCE_DEVICE_NAME")
            ?: throw IllegalStateException("Source Device Name must be sent as an extra")

        binding.descriptionText.setText(
            getString(R.string.enroll_request_denied_description, sourceDeviceName),
        )

        val resendText = getString(R.string.resend_request)
        // Stored as a spannable buffer so that link spans can be added to the text afterwards.
        binding.resentText.setText(resendText, TextView.BufferType.SPANNABLE)
        val onclickListener =
            View.OnClickListener { recoveryDependencies().coordinator()(RecoveryCoordinator.Action.ResendNotification) }
        // The link pair uses the whole resend string as its text, coloured with the accent color.
        binding.resentText.setClickableLinks(
            ContextCompat.getColor(requireContext(), DesignR.color.color__accent),
            Pair(resendText, onclickListener),
        )

        binding.noAccessButton.setOnClickListener { FragmentNavigation.push(this, ResetAccountScreen()) }
        binding.signInDifferentAccountButton.setOnClickListener {
            authenticatedDependencies().coordinator().signoutAccount()
        }
    }
}
