package io.valt.valtandroid.settings.setup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valsavik.design.DesignColorIds
import valsavik.di.DependenciesFor
import valsavik.factory2.SetupOption
import valsavik.resources.StringIds
import valsavik.viewbinding.EnableLocalAuthBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior

@DependenciesFor(SetupDependencies::class)
class EnableAutoLockScreen :
    SetupScreen<EnableAutoLockBehavior>(SetupOption.EnableAutoLock, "enable_biometrics", DesignColorIds.color__accent) {
    private fun onEnableClick(@Suppress("UNUSED_PARAMETER") v: View?) {
        // Tapping enable passes true; the view parameter is ignored, and screen closing is left to
        // the behavior.
        behavior.updateValue(true)
    }

    fun bindViews(binding: EnableLocalAuthBinding) {
        binding.enableButton.setOnClickListener(::onEnableClick)
        binding.title.text = getString(StringIds.allow_biometric_title)
        // The description is formatted with the app name, while the title takes no argument.
        binding.description.text = getString(StringIds.allow_biometric_description, getString(StringIds.app_name))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EnableLocalAuthBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }
}
