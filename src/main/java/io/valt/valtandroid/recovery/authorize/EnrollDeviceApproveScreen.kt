/*
 * Shows a prompt that asks the user to approve or refuse another device's enrollment or PIN-reset
 * request, then records the choice and leaves. onCreate gets the behavior from the enrolled-device
 * scope and pops back if that scope yields none. onCreateView inflates the binding and hands it to
 * setupView, which fills the text and buttons in a coroutine from the behavior's pending action
 * and source device name. Either button runs the behavior with GRANT or DENY and then pops back.
 */
package io.valt.valtandroid.recovery.authorize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.enrollment.EnrollAction
import valsavik.navigation.Navigation
import valsavik.resources.ColorIds
import valsavik.resources.StringIds2
import valsavik.sharing.AccessPolicy
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.EnrollDeviceBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.requiresDeviceEnrolled
import io.valt.valtandroid.shared.exceptions.UnknownEnrollActionException
import kotlinx.coroutines.launch

class EnrollDeviceApproveScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.ENROLL_DEVICE

    private lateinit var behavior: AuthorizeEnrollmentBehavior

    private fun setupView(binding: EnrollDeviceBinding) {
        // If onCreate popped back without assigning behavior, reading the lateinit would throw, so
        // setup is skipped and the view stays blank.
        if (!::behavior.isInitialized) return
        lifecycleScope.launch {
            // Show the UI
            val action = behavior.getEnrollAction()
            // With no pending action there is nothing to approve, so the screen closes instead of
            // showing empty text.
            if (action == null) {
                Navigation.popBack(this@EnrollDeviceApproveScreen)
                return@launch
            }

            // A null name throws IllegalStateException through checkNotNull; a blank one such as "
            // " is replaced by the unknown-device string.
            val deviceName = checkNotNull(behavior.getSourceDeviceName()).ifBlank {
                getString(StringIds2.notifications_connect_unknown_device)
            }
            // Both known actions fill the same four views and differ only in their strings; any
            // other action throws.
            when (action) {
                EnrollAction.ENROLL_DEVICE -> {
                    binding.connectTitle.text = getString(StringIds2.notifications_connect_new_device)
                    binding.connectBody.text = getString(
                        StringIds2.notifications_connect_new_device_body,
                        deviceName,
                        getString(StringIds2.app_name),
                    )
                    binding.connectButton.text = getString(StringIds2.notifications_connect)
                    binding.dontConnectButton.text = getString(StringIds2.notifications_dont_connect)
                }

                EnrollAction.RESET_PIN -> {
                    binding.connectTitle.text = getString(StringIds2.notifications_reset_pin_title)
                    binding.connectBody.text = getString(
                        StringIds2.notifications_reset_pin_body,
                        deviceName,
                        getString(StringIds2.app_name),
                    )
                    binding.connectButton.text = getString(StringIds2.notifications_unlock)
                    binding.dontConnectButton.text = getString(StringIds2.notifications_dont_unlock)
                }

                else -> throw UnknownEnrollActionException()
            }
            // Listeners are attached only after the text is set, so the buttons do nothing until
            // the action has loaded.
            binding.connectButton.setOnClickListener { onGrantClick() }
            binding.dontConnectButton.setOnClickListener { onDenyClick() }
        }
    }

    private fun onGrantClick() {
        lifecycleScope.launch {
            // Back navigation waits until invoke returns; if the fragment is destroyed first,
            // lifecycleScope cancels the coroutine and neither step finishes.
            behavior.invoke(AccessPolicy.AccessKind.GRANT)
            Navigation.popBack(this@EnrollDeviceApproveScreen)
        }
    }

    private fun onDenyClick() {
        lifecycleScope.launch {
            behavior.invoke(AccessPolicy.AccessKind.DENY)
            Navigation.popBack(this@EnrollDeviceApproveScreen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The run block returns from onCreate and leaves behavior unassigned, which setupView
        // checks for.
        behavior = requiresDeviceEnrolled()?.authorizeEnrollmentBehavior() ?: run {
            Navigation.popBack(this)
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return EnrollDeviceBinding.inflate(layoutInflater).also { binding ->
            setupView(binding)
        }.root
    }

    /**
     * Showing a fragment again with show/hide does not call onStart, so the status bar colour is
     * also reapplied here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.colorCeledon)
        }
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(ColorIds.colorCeledon)
    }
}
