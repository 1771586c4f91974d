/*
 * Presents the autofill setup step, choosing its texts by whether the behavior reports autofill as
 * available. Both cases share one continue action. Continue logs, marks the step seen, pushes true
 * and closes the screen, in that order. The behavior comes from SetupScreen.onCreate, so it is set
 * before bindViews runs from onCreateView.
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
import valsavik.ui2.logSelect
import valsavik.viewbinding.EnableAutofillBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import io.valt.valtandroid.settings.setup.EnableAutofillBehavior

@CoordinatorScope(SetupDependencies::class)
class EnableAutofillScreen :
    SetupScreen<EnableAutofillBehavior>(SetupOption.EnableAutofill, "enable_autofill", ColorIds.color__faint__background) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EnableAutofillBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    fun bindViews(binding: EnableAutofillBinding) {
        with(binding) {
            // Availability is read once while binding; the texts are only chosen again when the
            // view is recreated.
            if (behavior.isAvailable()) {
                TextViewHelpers.setText(learnLink, getString(StringIds2.autofill_enable_description, getString(StringIds2.app_name)))
                TextViewHelpers.setText(description, getString(StringIds2.autofill_enable_title))
            } else {
                // The unavailable branch swaps in error texts but keeps the same continue handler,
                // so true is still pushed in this case.
                TextViewHelpers.setText(learnLink, getString(StringIds2.autofill_enable_error_description))
                TextViewHelpers.setText(description, getString(StringIds2.autofill_enable_error_title))
            }

            continueButton.setOnClickListener(::onContinueClick)
        }
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") v: View?) {
        // With screenName "enable_autofill" this logs "enable_autofill_continue", a suffix form
        // unlike the "continue_" prefix used by the connect-computer step.
        logSelect("${screenName}_continue")
        behavior.markAsSeen()
        behavior.updateValue(true)
        // Closing comes last, so the behavior has already been marked seen and updated before the
        // screen leaves.
        closeScreen()
    }
}
