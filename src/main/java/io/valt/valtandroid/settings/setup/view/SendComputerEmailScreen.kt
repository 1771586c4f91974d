/*
 * Presents a check-email step for connecting a computer. It formats the account email from
 * ConnectComputerBehavior, the same behavior type and option ConnectComputerScreen uses. Both the
 * done button and onStop mark the step seen. The step is therefore marked whether the user taps
 * done or the screen simply stops.
 */
package io.valt.valtandroid.settings.setup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.design.resources.ColorIds
import app.di.CoordinatorScope
import valsavik.factory2.SetupOption
import valsavik.navigation.closeScreen
import valsavik.resources.StringIds2
import valsavik.text.TextViewHelpers
import valsavik.viewbinding.SendComputerEmailBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior

@CoordinatorScope(SetupDependencies::class)
class SendComputerEmailScreen :
    SetupScreen<ConnectComputerBehavior>(SetupOption.ConnectComputer, "send_computer_email", ColorIds.color__accent) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SendComputerEmailBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    fun bindViews(binding: SendComputerEmailBinding) {
        binding.nextButton.setOnClickListener(::onDoneClick)
        // The description string takes behavior.accountEmail as its format argument.
        TextViewHelpers.setText(binding.description, getString(StringIds2.check_email_computer_description, behavior.accountEmail))
    }

    private fun onDoneClick(@Suppress("UNUSED_PARAMETER") v: View?) {
        // During onboarding the screen stays open here; only outside onboarding does done close
        // it, and it closes before markAsSeen runs.
        if (!behavior.deviceIsOnboarding) {
            closeScreen()
        }
        behavior.markAsSeen()
    }

    override fun onStop() {
        super.onStop()
        // After a done tap this runs again when the fragment stops, so the behavior can receive
        // markAsSeen more than once.
        behavior.markAsSeen()
    }
}
