/*
 * Shows a static screen inflated from AccountConnectedBinding and keeps the status bar painted
 * with the standard background color. The color is set in onStart and again each time the fragment
 * is shown after being hidden, because a hide/show transaction does not restart a fragment.
 */
package io.valt.valtandroid.launch.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import app.design.resources.ColorIds
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewbinding.AccountConnectedBinding

class AccountAuthenticatedScreen : Fragment(), ActionSurfaceHolder {
    /**
     * Tags this screen with the SIGNIN_STEPS surface for whatever reads ActionSurfaceHolder.
     */
    override val actionSurface = ActionSurface.SIGNIN_STEPS
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return AccountConnectedBinding.inflate(layoutInflater, container, false).root
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            setFragmentStatusBarColor(ColorIds.color__standard__background)
    }
}
