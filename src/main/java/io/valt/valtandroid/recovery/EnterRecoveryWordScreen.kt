/*
 * Shows the entry view with a 1-based progress counter. Each saved word goes to the behavior, and
 * then the field is cleared and the counter is read again from the behavior.
 */
package io.valt.valtandroid.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.di.CoordinatorScope
import valsavik.analytics.ActionSurface
import valsavik.analytics.ActionSurfaceHolder
import valsavik.resources.StringIds2
import valsavik.viewbinding.RecoveryEnterWordsBinding
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies

/**
 * Takes the recovery words one at a time; the behavior checks the phrase once the last is in.
 */
@CoordinatorScope(RecoveryDependencies::class)
class EnterRecoveryWordScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.RECOVERY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecoveryEnterWordsBinding.inflate(layoutInflater, container, false)
        val behavior = recoveryDependencies().enterRecoveryWordsBehavior()
        binding.titleTextView.text = getString(StringIds2.enter_recovery_words_title)
        binding.descriptionTextView.text = getString(StringIds2.enter_recovery_words_description)
        // wordIndex counts from 0: a wordIndex of 2 with 12 words needed shows "3/12".
        binding.progressTextView.text = "${behavior.wordIndex + 1}/${behavior.totalWordsNeeded}"
        binding.saveButton.setOnClickListener {
            // Passes the text as typed, without trimming.
            behavior(binding.wordEditText.text.toString())
            // Clearing the field readies it for the next word.
            binding.wordEditText.setText("")
            // Read after the call, since the behavior owns the index and may have moved it on.
            binding.progressTextView.text = "${behavior.wordIndex + 1}/${behavior.totalWordsNeeded}"
        }
        return binding.root
    }
}
