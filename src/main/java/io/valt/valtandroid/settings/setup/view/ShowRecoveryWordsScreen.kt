/*
 * Presents the show-recovery-words setup step, writing the behavior's words into twelve fixed text
 * lines. It also shows an info link to the recovery-words learn-more page and a copy button. Words
 * and copying both go through the behavior that SetupScreen looked up in onCreate for
 * SetupOption.ShowRecoveryWords.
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
import valsavik.text.TextViewHelpers
import valsavik.ui2.logSelect
import valsavik.ui2.setTextWithImageLink
import valsavik.viewbinding.RecoveryWordsShowBinding
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.SetupDependencies
import io.valt.valtandroid.settings.setup.ShowRecoveryWordsBehavior

@CoordinatorScope(SetupDependencies::class)
class ShowRecoveryWordsScreen :
    SetupScreen<ShowRecoveryWordsBehavior>(SetupOption.ShowRecoveryWords, "save_recovery_words", ColorIds.colorPinkLibrary) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecoveryWordsShowBinding.inflate(layoutInflater, container, false)
        bindViews(binding)
        return binding.root
    }

    fun bindViews(binding: RecoveryWordsShowBinding) {
        // The subtitle gets an info icon and a handler that pushes the learn-more page; unlike the
        // connect-computer link, no selection is logged.
        binding.textViewDescription.setTextWithImageLink(
            text = getString(StringIds2.recovery_words_subtitle),
            images = Drawables.ic_dig_info_small_line,
            clickHandler = {
                navigateTo(RecoveryWordsLearnMoreScreen())
            }
        )

        // List order maps word index to line, so word 0 goes to textLine1 and word 11 to
        // textLine12.
        val wordViews = listOf(
            binding.textLine1,
            binding.textLine2,
            binding.textLine3,
            binding.textLine4,
            binding.textLine5,
            binding.textLine6,
            binding.textLine7,
            binding.textLine8,
            binding.textLine9,
            binding.textLine10,
            binding.textLine11,
            binding.textLine12,
        )
        // A thirteenth word would throw IndexOutOfBoundsException at wordViews[12]; with fewer
        // than twelve words, the later lines keep whatever text the layout gave them.
        behavior.getRecoveryWords().forEachIndexed { index, word ->
            TextViewHelpers.setText(wordViews[index], word)
        }

        binding.copyRecoveryWordsButton.setOnClickListener {
            // The selection is logged before the behavior copies, so the event is recorded even if
            // the copy fails.
            logSelect("copy_recovery_words")
            behavior.copyRecoveryWords()
        }
    }
}
