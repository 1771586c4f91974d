/*
 * Shows a static scrollable page about recovery words, opened from the recovery-words step's info
 * link; it only inflates its layout and returns the root.
 */
package io.valt.valtandroid.settings.setup.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import valsavik.viewbinding.RecoveryWordsLearnMoreBinding

class RecoveryWordsLearnMoreScreen : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        return RecoveryWordsLearnMoreBinding.inflate(layoutInflater, container, false).root
    }
}
