/*
 * Enters recovery words in sequence. invoke hands each word to the inherited updateWord at
 * wordIndex, and its transitionToNextScreen override does nothing.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.recovery

import valsavik.di.ViewHost
import valsavik.keyset.MnemonicCodec
import io.valt.valtandroid.recovery.BootstrapRecoveredAccountUseCase

class EnterRecoveryWordsBehavior(
    viewHost: ViewHost,
    private val dataSource: RecoveryDataSourceLocal,
    bootstrapRecoveredAccount: BootstrapRecoveredAccountUseCase,
    mnemonic: MnemonicCodec,
): RecoveryWordsBehavior<String>(viewHost, dataSource, bootstrapRecoveredAccount, mnemonic) {

    /**
     * Recomputed on every read, so each invoke targets whichever slot the data source currently
     * reports as next.
     */
    val wordIndex: Int
        get() = dataSource.nextWordToEnter()

    override fun transitionToNextScreen() = Unit

    operator fun invoke(value: String) = updateWord(
        wordIndex,
        value
    )
}
