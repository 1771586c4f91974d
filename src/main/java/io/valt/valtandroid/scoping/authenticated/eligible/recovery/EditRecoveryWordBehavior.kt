/*
 * Corrects a single recovery word. invoke takes an index-and-word pair and passes both to the
 * inherited updateWord. Its transitionToNextScreen override opens IncorrectRecoveryWordsScreen as
 * a new task.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import valsavik.di.ViewHost
import valsavik.keyset.MnemonicCodec
import io.valt.valtandroid.recovery.BootstrapRecoveredAccountUseCase
import io.valt.valtandroid.recovery.IncorrectRecoveryWordsScreen

class EditRecoveryWordBehavior(
    private val viewHost: ViewHost,
    dataSource: RecoveryDataSourceLocal,
    bootstrapRecoveredAccount: BootstrapRecoveredAccountUseCase,
    mnemonic: MnemonicCodec,
) : RecoveryWordsBehavior<Pair<Int, String>>(
    viewHost,
    dataSource,
    bootstrapRecoveredAccount,
    mnemonic
) {

    override fun transitionToNextScreen() {
        viewHost.transitionAsNewTask { IncorrectRecoveryWordsScreen() }
    }

    operator fun invoke(value: Pair<Int, String>) = updateWord(
        value.first,
        value.second
    )
}
