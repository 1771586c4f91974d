/*
 * Presents the recovery intro screen with three routes: resend the enrollment notification through
 * the recovery coordinator and confirm it with a dialog, open the recovery-words screen, or sign
 * out through the root coordinator. onCreateView inflates the binding and hands it to setupView,
 * which fills the text and wires the buttons. showResentDialog is only reached after the resend
 * action has returned.
 */
package io.valt.valtandroid.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.design.resources.ColorIds
import app.di.rootProvider
import app.di.CoordinatorScope as ScopedDependencies
import valsavik.resources.StringIds2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import valsavik.ui.Navigator
import valsavik.viewbinding.EnrollDeviceIntroScreenBinding
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryCoordinator
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies
import kotlinx.coroutines.launch

@ScopedDependencies(RecoveryDependencies::class)
class RecoveryIntroScreen : Fragment() {
    // region Internal Implementation
    // region Fragment overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it itself.
        val builder = EnrollDeviceIntroScreenBinding.inflate(layoutInflater, container, false)
        setupView(builder)

        return builder.root
    }
    // endregion

    // region View Initialization
    private fun setupView(builder: EnrollDeviceIntroScreenBinding) {
        // The app name string is passed as the format argument into the description template.
        builder.descriptionText.text = getString(StringIds2.request_sent_description, getString(StringIds2.app_name))
        builder.resendButton.setOnClickListener {
            // The coroutine belongs to the fragment lifecycle, so if the fragment is destroyed
            // while invoke is suspended, the coroutine is cancelled and no dialog appears.
            lifecycleScope.launch {
                recoveryDependencies().coordinator().invoke(RecoveryCoordinator.Action.ResendNotification)
                showResentDialog()
            }
        }
        builder.noAccessButton.setOnClickListener { Navigator.navigate(this, ConnectUsingRecoveryWordsScreen()) }
        builder.signInDifferentAccountButton.setOnClickListener { rootProvider.coordinator().signoutAccount() }
    }
    // endregion

    // region Dialogs
    private fun showResentDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(StringIds2.request_resent_title))
        builder.setMessage(getString(StringIds2.request_resent_description))
        // The listener is empty because the neutral button only needs the default behaviour of
        // dismissing the dialog.
        builder.setNeutralButton(getString(StringIds2.ok)) { _, _ -> }
        val dialog = builder.create()

        // The color is set in the show listener because AlertDialog builds its buttons when it is
        // shown, so getButton would not return the button earlier.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(
                ContextCompat.getColor(requireContext(), ColorIds.color__dig__primary)
            )
        }

        dialog.show()
    }
    // endregion
    // endregion
}
