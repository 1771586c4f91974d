/*
 * Recovery data source: an eligible-account source that also holds the keyset identifier and the
 * recovery words being entered, by index.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import io.valt.valtandroid.data.authenticated.eligible.EligibleAccountDataSourceLocal
import java.util.UUID

interface RecoveryDataSourceLocal: EligibleAccountDataSourceLocal {
    val keysetIdentifier: UUID
    val enteredWords: Array<String>

    fun nextWordToEnter(): Int
    fun updateWord(index: Int, word: String)
}
