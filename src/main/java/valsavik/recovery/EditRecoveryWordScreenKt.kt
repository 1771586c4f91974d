/*
 * Puts the word index into the screen's arguments and returns the same screen for chaining.
 */
package valsavik.recovery

import androidx.core.os.bundleOf
import io.valt.valtandroid.recovery.EditRecoveryWordScreen

fun EditRecoveryWordScreen.withWordIndex(index: Int) : EditRecoveryWordScreen {
    arguments = bundleOf("EXTRA_WORD_INDEX" to index)
    return this
}
