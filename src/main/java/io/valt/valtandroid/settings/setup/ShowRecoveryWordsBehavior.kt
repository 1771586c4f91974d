/*
 * Presents the user's recovery words by converting the user key from the setup data source into a
 * mnemonic word list once, at construction. The list goes to the screen unchanged. For sharing, it
 * is rendered as numbered lines and handed to the view host's share sheet with localized titles.
 */
package io.valt.valtandroid.settings.setup

import android.content.Context
import valsavik.factory2.SetupOption
import valsavik.keyset.MnemonicCodec
import valsavik.di.ViewHost
import valsavik.resources.StringIds2
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.settings.setup.view.ShowRecoveryWordsScreen

class ShowRecoveryWordsBehavior(
    viewHost: ViewHost,
    dataSource: SetupDataSourceLocal,
    mnemonic: MnemonicCodec,
    private val context: Context
): SetupBehavior<Unit>(
    SetupOption.ShowRecoveryWords,
    ShowRecoveryWordsScreen::class,
    viewHost = viewHost,
    dataSource = dataSource
) {

    /**
     * checkNotNull throws IllegalStateException when the codec returns null, so construction fails
     * rather than leaving an empty list.
     */
    private val recoveryWords: Collection<String> = checkNotNull(mnemonic.bytesToMnemonic(dataSource.userKey))

    fun copyRecoveryWords() {
        // Numbering starts at 1, so the words alpha and beta become "1. alpha" and "2. beta" on
        // separate lines.
        val message = recoveryWords
            .mapIndexed { index, word -> "${index + 1}. $word" }
            .joinToString("\n")

        viewHost.shareText(
            shareTitle = context.getString(StringIds2.recovery_words),
            shareMessage = message,
            chooserTitle = context.getString(StringIds2.recovery_words_copy_message)
        )
    }

    /**
     * Returns the collection built at construction; the key is not converted again.
     */
    fun getRecoveryWords(): Collection<String> {
        return recoveryWords
    }
}
