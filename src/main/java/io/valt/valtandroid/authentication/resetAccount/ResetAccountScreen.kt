/*
 * Fragment that offers a reset-account button and asks for confirmation in a dialog before acting.
 * Cancel only closes the dialog. Confirm disables the button and then starts a coroutine that asks
 * the root coordinator to reset the account, passing the auth token read from the authenticated
 * dependencies.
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
import app.di.rootProvider
import app.di.CoordinatorScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import valsavik.resources.StringIds2
import valsavik.ui2.setupFragment
import valsavik.viewbinding.ResetAccountBinding
import io.valt.valtandroid.scoping.authenticated.AccountAuthenticatedDependencies
import io.valt.valtandroid.scoping.authenticated.authenticatedDependencies
import kotlinx.coroutines.launch

@CoordinatorScope(AccountAuthenticatedDependencies::class)
class ResetAccountScreen : Fragment(), ActionSurfaceHolder {

    override val actionSurface = ActionSurface.RECOVERY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so this setup happens once per fragment instance and before any view
        // exists.
        setupFragment(analyticsScreenName = "reset_account")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment attaches the returned root itself.
        val binding = ResetAccountBinding.inflate(layoutInflater, container, false)

        binding.resetAccountButton.setOnClickListener {
            // The binding is passed on so the dialog's confirm handler can disable this same
            // button.
            navigateToResetAccountDialog(binding)
        }

        return binding.root
    }

    private fun navigateToResetAccountDialog(binding: ResetAccountBinding) {
        AlertDialogBuilder(requireActivity())
            .setTitle(getString(StringIds2.reset_account_reset_dialog_title, getString(StringIds2.app_name)))
            .setMessage(getString(StringIds2.reset_account_reset_dialog_description))
            .setNegativeButton(getString(StringIds2.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(StringIds2.reset_account_reset_button)) { dialog, _ ->
                binding.resetAccountButton.isEnabled = false
                // Disabling the button first stops a second dialog from starting another reset,
                // and nothing in this screen enables it again.
                dialog.dismiss()

                // The call is tied to the fragment's lifecycle, so it is cancelled if the fragment
                // is destroyed before the reset finishes.
                lifecycleScope.launch {
                    rootProvider.coordinator()
                        .resetAccount(
                            authToken = authenticatedDependencies().dataSource().authToken
                        )
                }
            }.create()
            .show()
    }
}
