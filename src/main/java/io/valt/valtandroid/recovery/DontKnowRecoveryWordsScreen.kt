/*
 * Offers two ways forward for users without their recovery words: entering the words after all, or
 * resetting the account. Opening the screen is logged once in onCreate, and each button pushes its
 * target screen through FragmentNavigation.
 */
package io.valt.valtandroid.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.navigation.FragmentNavigation
import valsavik.ui2.logFragmentClick
import valsavik.ui2.logFragmentOpen
import valsavik.viewbinding.RecoveryDontKnowWordsBinding
import io.valt.valtandroid.authentication.resetAccount.ResetAccountScreen

class DontKnowRecoveryWordsScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.RECOVERY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than onCreateView, so recreating only the view does not log
        // another open.
        logFragmentOpen("dont_know_recovery_words")
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = RecoveryDontKnowWordsBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    /**
     * Setup all the views in this screen.
     */
    private fun bindViews(binding: RecoveryDontKnowWordsBinding) {
        binding.enterRecoveryWordsButton.setOnClickListener {
            logFragmentClick("continue_recoverywords")
            FragmentNavigation.push(this, EnterRecoveryWordScreen())
        }

        // The reset path pushes its screen without logging a click, unlike the word-entry button.
        binding.resetAccountButton.setOnClickListener {
            FragmentNavigation.push(this, ResetAccountScreen())
        }
    }
}
