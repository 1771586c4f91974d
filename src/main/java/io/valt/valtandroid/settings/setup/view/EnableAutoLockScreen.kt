/*
 * Presents the auto-lock setup step on the local-auth layout. It sets the biometric title and
 * description, and its enable button pushes true into the EnableAutoLockBehavior that SetupScreen
 * looked up for SetupOption.EnableAutoLock. This screen itself only ever sends true.
 */
package io.valt.valtandroid.settings.setup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.design.resources.ColorIds
import app.di.CoordinatorScope
import valsavik.factory2.SetupOption
import valsavik.resources.StringIds2
import valsavik.viewbinding.EnableLocalAuthBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import io.valt.valtandroid.settings.setup.EnableAutoLockBehavior

@CoordinatorScope(SetupDependencies::class)
class EnableAutoLockScreen :
    SetupScreen<EnableAutoLockBehavior>(SetupOption.EnableAutoLock, "enable_biometrics", ColorIds.color__accent) {
    /**
     * The View argument is unused; it exists only so the method fits setOnClickListener as a
     * method reference.
     */
    private fun onEnableClick(@Suppress("UNUSED_PARAMETER") v: View?) {
        behavior.updateValue(true)
    }

    fun bindViews(binding: EnableLocalAuthBinding) {
        binding.enableButton.setOnClickListener(::onEnableClick)
        binding.title.text = getString(StringIds2.allow_biometric_title)
        // The description string is formatted with the app name as its only argument.
        binding.description.text = getString(StringIds2.allow_biometric_description, getString(StringIds2.app_name))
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
