package valsavik.keyset

/**
 * Converts between bytes and a word mnemonic drawn from its word list.
 */
interface MnemonicCodec {
    /**
     * Encodes a ByteArray as a mnemonic
     */
    fun bytesToMnemonic(data: ByteArray): Collection<String>?

    /**
     * Decodes a mnemonic into a ByteArray
     */
    fun mnemonicToBytes(mnemonic: Array<String>): ByteArray?

    /**
     * A WordList encapsulation of the mnemonic's word list
     */
    val wordList: WordList
}
