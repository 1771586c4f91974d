/*
 * Presents the connect-computer setup step: it inflates its layout, fills the description and a
 * learn-more link with the app name, and wires the continue button. Continue logs a selection
 * built from screenName and pushes Unit into the behavior that SetupScreen looked up for
 * SetupOption.ConnectComputer in onCreate. That handler therefore needs onCreate to have run,
 * which the fragment lifecycle ensures before onCreateView.
 */
package io.valt.valtandroid.settings.setup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valsavik.resources.Drawables
import app.di.CoordinatorScope
import valsavik.factory2.SetupOption
import valsavik.viewutils.navigateTo
import valsavik.resources.ColorIds
import valsavik.resources.StringIds2
import valsavik.ui2.logSelect
import valsavik.ui2.setTextWithImageLink
import valsavik.viewbinding.ConnectComputerBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import io.valt.valtandroid.settings.setup.ConnectComputerBehavior

@CoordinatorScope(SetupDependencies::class)
class ConnectComputerScreen :
    SetupScreen<ConnectComputerBehavior>(SetupOption.ConnectComputer, "connect_computer", ColorIds.colorCeledon) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConnectComputerBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    fun bindViews(binding: ConnectComputerBinding) {
        binding.continueButton.setOnClickListener(::onContinueClick)
        // The link gets an info icon drawable and a click handler that logs "learn_more" and then
        // pushes the learn-more page.
        binding.learnLink.setTextWithImageLink(
            text = getString(StringIds2.connect_computer_description_learn, getString(StringIds2.app_name)),
            images = Drawables.ic_dig_info_small_line,
            clickHandler = {
                logSelect("learn_more")
                navigateTo(ConnectComputerLearnMoreScreen())
            }
        )
        binding.description.text = getString(StringIds2.connect_computer_description, getString(StringIds2.app_name))
    }

    private fun onContinueClick(view: View) {
        // With screenName "connect_computer" this logs "continue_connect_computer".
        logSelect("continue_$screenName")
        // Unit carries no data; the update call itself is what reaches the behavior.
        behavior.updateValue(Unit)
    }
}
