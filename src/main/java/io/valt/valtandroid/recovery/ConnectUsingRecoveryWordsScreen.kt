/*
 * Presents three choices from one inflated layout. A description with an inline info icon opens a
 * learn-more screen, a continue button leads to word entry, and a third button serves users who do
 * not know their words. Each tap pushes a new screen through FragmentNavigation, and the first two
 * taps also log a click event. The status bar color is set whenever the screen starts or becomes
 * visible again.
 */
package io.valt.valtandroid.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.resources.R as DesignR
import valsavik.navigation.FragmentNavigation
import valsavik.resources.R
import valsavik.ui2.logFragmentClick
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.ui2.setTextWithImageLink
import valsavik.viewbinding.RecoveryConnectUsingWordsBinding
import io.valt.valtandroid.settings.setup.view.RecoveryWordsLearnMoreScreen

/**
 * Screen to show user's options to connect a new device using Recovery Words.
 */
class ConnectUsingRecoveryWordsScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.RECOVERY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = RecoveryConnectUsingWordsBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    /**
     * Setup all the views in this screen.
     */
    private fun bindViews(binding: RecoveryConnectUsingWordsBinding) {
        binding.connectUsingRecoveryWordsDescription.setTextWithImageLink(
            getString(R.string.recovery_words_connect_description),
            DesignR.drawable.ic_dig_info_small_line,
        ) {
            logFragmentClick("learn_more")
            FragmentNavigation.push(this, RecoveryWordsLearnMoreScreen())
        }
        binding.continueButton.setOnClickListener {
            logFragmentClick("continue_recovery_words")
            FragmentNavigation.push(this, EnterRecoveryWordScreen())
        }
        // Unlike the other two taps, this one logs no click event.
        binding.dontKnowButton.setOnClickListener {
            FragmentNavigation.push(this, DontKnowRecoveryWordsScreen())
        }
    }

    /**
     * A fragment that is hidden and then shown again by a transaction does not pass through
     * onStart, so the color is applied here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            setFragmentStatusBarColor(R.color.colorCoreCloud)
        }
    }

    override fun onStart() {
        super.onStart()
        setFragmentStatusBarColor(R.color.colorCoreCloud)
    }
}
