/*
 * Shows the update-required screen and records its display once each time the fragment is created.
 * While the screen is visible, it keeps the status bar in the accent colour. Its button lets the
 * user start the in-app update through UpdateAppVersionBehavior.
 */
package io.valt.valtandroid.launch.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import app.design.resources.ColorIds
import valsavik.ui2.logFragmentShown
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.ClientDeprecationBinding

class ClientDeprecationScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.CLIENT_DEPRECATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logFragmentShown("update_required")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ClientDeprecationBinding.inflate(layoutInflater, container, false)

        bindClickListeners(binding)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(ColorIds.color__accent)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onStart does not run again when a hidden fragment is simply shown, so the colour is
        // reapplied here as well.
        if (!hidden) setFragmentStatusBarColor(ColorIds.color__accent)
    }

    private fun bindClickListeners(binding: ClientDeprecationBinding) {
        binding.updateButton.setOnClickListener {
            val activity = requireActivity()
            // Constructing the behaviour is enough to start the update check, which runs in its
            // init block, and the instance is not kept.
            UpdateAppVersionBehavior(activity)
        }
    }
}
