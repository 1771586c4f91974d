/*
 * Builds the edit view and fills it with the stored word at the given index. On save, it passes
 * that index with the trimmed text to the edit behavior.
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
import valsavik.viewbinding.RecoveryEditWordBinding
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.RecoveryDependencies
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies

/**
 * Edits one entered recovery word, the one at EXTRA_WORD_INDEX; saving hands it to the behavior.
 */
@CoordinatorScope(RecoveryDependencies::class)
class EditRecoveryWordScreen : Fragment(), ActionSurfaceHolder {
    override val actionSurface = ActionSurface.RECOVERY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecoveryEditWordBinding.inflate(layoutInflater, container, false)
        // getInt gives 0 when the argument is missing, so the first word is edited in that case;
        // the index must lie within enteredWords.
        val wordIndex = requireArguments().getInt("EXTRA_WORD_INDEX")
        val behavior = recoveryDependencies().editRecoveryWordBehavior()
        binding.wordEditText.setText(recoveryDependencies().dataSource().enteredWords[wordIndex])
        binding.saveButton.setOnClickListener {
            // Trimming removes spaces around the word; a Pair of index and word is the behavior's
            // only argument.
            behavior(wordIndex to binding.wordEditText.text.toString().trim())
        }
        return binding.root
    }
}
