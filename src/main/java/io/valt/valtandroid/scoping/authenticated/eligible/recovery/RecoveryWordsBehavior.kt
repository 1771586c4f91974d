/*
 * Checks recovery words as the user enters them. When no words remain, it decodes the stored words
 * into entropy and rebuilds the account from it. updateWord trims, lowercases and validates each
 * word, then stores it. It then either calls the subclass's transitionToNextScreen or runs the
 * final check. That check shows the incorrect-words screen when decoding yields null or
 * bootstrapping fails.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import valsavik.di.ViewHost
import valsavik.keyset.MnemonicCodec
import valsavik.network2.Result
import valsavik.resources.StringIds2
import io.valt.valtandroid.recovery.BootstrapRecoveredAccountUseCase
import io.valt.valtandroid.recovery.IncorrectRecoveryWordsScreen
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class RecoveryWordsBehavior<V>(
    private val viewHost: ViewHost,
    private val dataSource: RecoveryDataSourceLocal,
    private val bootstrapRecoveredAccount: BootstrapRecoveredAccountUseCase,
    private val mnemonic: MnemonicCodec,
) {
    /**
     * Set once, when the behavior is built, from the size of the data source's word list at that
     * moment.
     */
    val totalWordsNeeded: Int = dataSource.enteredWords.size

    private fun checkRecoveryWords() {
        val entropy = mnemonic.mnemonicToBytes(dataSource.enteredWords)

        if (entropy == null) {
            viewHost.transitionTo { IncorrectRecoveryWordsScreen() }
            return
        }

        // Bootstrapping runs in a coroutine, so this method returns before the outcome is known;
        // only a Failure changes the screen here.
        GlobalScope.launch {
            val result = bootstrapRecoveredAccount(dataSource, entropy)

            if (result is Result.Failure) {
                viewHost.transitionTo { IncorrectRecoveryWordsScreen() }
            }
        }
    }

    private fun isValidWord(word: String): Boolean {
        return mnemonic.wordList.indexOfWord(word) != null
    }

    fun updateWord(wordIndex: Int, enteredWord: String) {
        // For example, "  Apple " becomes "Apple" here and is checked below as "apple"; a blank
        // entry is dropped with no error.
        val previousWord = enteredWord.trim()

        if (previousWord.isBlank()) {
            return
        }

        val word = previousWord.lowercase(Locale.ROOT)

        // A word the list gives no index for is not stored, and the user stays on the same entry
        // with an error.
        if (!isValidWord(word)) {
            viewHost.showErrorMessage(
                StringIds2.invalid_word_title,
                StringIds2.invalid_word_description,
                Exception("Word is not in word bank"),
            )

            return
        }

        // a negative index means "verify with current state"
        if (wordIndex < 0) {
            checkRecoveryWords()

            return
        }

        // The trimmed text is stored in its entered case; only the validity check uses the
        // lowercased form.
        dataSource.updateWord(wordIndex, previousWord)

        val nextWord = dataSource.nextWordToEnter()

        // no more words
        if (nextWord < 0) {
            checkRecoveryWords()

            return
        }

        transitionToNextScreen()
    }

    abstract fun transitionToNextScreen()
}
