/*
 * Keeps twelve word slots that all start blank. The next-word lookup, updates and clearing all act
 * on that one array, and every other member is delegated to the parent source.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import java.util.UUID

/**
 * Wrapper data source to maintain entered recovery words
 */
class RealRecoveryDataSourceLocal(
    override val keysetIdentifier: UUID,
    private val parentDataSource: EligibleAccountDataSourceLocal,
) : RecoveryDataSourceLocal, EligibleAccountDataSourceLocal by parentDataSource {

    override val enteredWords: Array<String> = Array(12) { "" }

    /**
     * Returns the index of the first blank slot, for example 2 after slots 0 and 1 are filled, and
     * -1 once all twelve are filled.
     */
    override fun nextWordToEnter(): Int = enteredWords.indexOfFirst {
        it == ""
    }

    override fun updateWord(index: Int, word: String) {
        enteredWords[index] = word
    }

    /**
     * Blanks every slot, so the entered words are not kept after the scope is destroyed.
     */
    override fun onDestroy() {
        enteredWords.fill("")
    }

}
