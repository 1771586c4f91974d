/*
 * Converts between 16 bytes of key material and a twelve-word mnemonic, using 11 bits per word and
 * a 4-bit SHA-256 checksum. The constructor loads the word bank from the app's assets, so the list
 * is ready before any conversion. Encoding appends the checksum bits to the 128 data bits and
 * turns each 11-bit chunk into a word. Decoding turns the words back into indexes, rebuilds the
 * bits, splits off the checksum and recomputes it from the rebuilt bytes. A wrong word count, an
 * unknown word or a checksum mismatch makes decoding return null.
 */
package valsavik.keyset

import android.content.Context

import java.security.MessageDigest
import java.util.Locale

// Encodes and decodes between BIP-0039 style mnemonics and the key bytes that go along
// with them.
//
// The class uses the WordList object to handle conversion between words and their
// numeric equivalent.
class RealMnemonicCodec(private val context: Context) : MnemonicCodec {
    //region Core
    private val entropyBytes = 16
    /**
     * Twelve words of 11 bits give 132 bits: 128 of entropy plus a 4-bit checksum, matching 16
     * bytes and 128/32 = 4.
     */
    private val bitsPerWord = 11
    private val checksumLength = 4
    override lateinit var wordList: WordList

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the size fields
     * above are already set here. Every conversion reads the word list, so it must be loaded at
     * this point.
     */
    init {
        wordList = loadWordBank()
    }
    //endregion

    //region Mnemonic
    override fun mnemonicToBytes(mnemonic: Array<String>): ByteArray? {
        // Break down the words to binary
        val mnemonicBits = wordsToBits(mnemonic) ?: return null

        // Our checksum is the last N bits (where N is defined by BIP-0039)
        val checksumIndex = mnemonicBits.length - checksumLength
        // With 12 words the string is 132 bits, so the checksum is bits 128 to 131 and binary is
        // exactly 128 bits.
        val checksumBits = mnemonicBits.substring(checksumIndex)
        var binary = mnemonicBits.substring(0, checksumIndex)

        // Break the bits back into the byte array
        val bytes = ByteArray(entropyBytes)
        // Each 8-character slice becomes one byte; "11111111" parses to 255 and toByte wraps it to
        // -1.
        for (index in 0 until entropyBytes) {
            // Bytes are rebuilt most significant bit first, so byte 0 comes from characters 0 to 7
            // and byte 15 from characters 120 to 127.
            val startIndex = index * 8
            val endIndex = (index + 1) * 8
            val byteSlice = binary.substring(startIndex, endIndex)

            // Parse the string representation of the byte
            bytes[index] = byteSlice.toInt(2).toByte()
        }

        // We also need to compare the checksum from above to the encoded checksum and reject
        // if they don't match
        val entropyHash = sha256(bytes)
        // This uses the same derivation as bytesToMnemonic, so both directions agree on which 4
        // bits form the checksum.
        val entropyBinary = bytesToBinary(entropyHash)
        // Recomputed from the decoded bytes, so a wrong or swapped word yields a mismatch and null
        // in most cases.
        val rejectedChecksum = entropyBinary.substring(0, checksumLength)
        // The 4 bits compared here are the low 4 bits of the twelfth word's index.
        return if (rejectedChecksum != checksumBits) null else bytes
    }

    /**
     * Returns null unless given exactly 16 bytes, since 12 words can only hold 128 bits plus
     * checksum.
     */
    override fun bytesToMnemonic(data: ByteArray): Collection<String>? {
        // The mnemonic is only made to encode a specific amount of data
        if (data.size != entropyBytes) return null
        // 16 bytes give a 128-character string, with the most significant bit of each byte first.
        val dataBinary = bytesToBinary(data)

        // Generate our checksum separate from the data payload so that we
        // can encode it separately
        val entropyHash = sha256(data)
        // Only the first 4 of the hash's 256 characters are used, which is the high nibble of its
        // first byte. A first byte of 0xA3 gives "1010".
        val entropyBinary = bytesToBinary(entropyHash)

        // Checksum is as big as it needs to be, and then we split up the bits into
        // appropriate chunks for lookup in the word bank
        val checksumBinary = entropyBinary.substring(0, checksumLength)
        // 128 data bits plus 4 checksum bits make 132, which is exactly twelve 11-bit chunks.
        val mnemonicBinary = dataBinary + checksumBinary
        // Each 11-bit chunk is an index from 0 to 2047, so the word bank must hold at least 2048
        // words.
        return (0 until 12).map { index ->
            val start = index * bitsPerWord
            // Chunk 0 covers characters 0 to 10. Data that starts with bytes 0xFF 0x00 gives
            // "11111111000" for that chunk, which is index 2040.
            val end = (index + 1) * bitsPerWord
            val binary = mnemonicBinary.substring(start, end)
            val decimal = binary.toInt(2)
            wordList.getWord(decimal)
        }
    }

    //endregion

    //region String Utilities
    fun toPaddedBinary(number: Int, length: Int): String {
        val binary = number.toString(2)
        // padStart only adds leading zeros and never truncates, so a number wider than length
        // gives a longer string. For example, 5 with length 8 gives "00000101".
        return binary.padStart(length, '0')
    }

    //endregion

    //region Data Conversion
    fun bytesToBinary(data: ByteArray): String {
        // Joins each byte's 8 characters with no separator, so n bytes give 8n characters.
        return data.map { byte -> byteToBinary(byte) }.joinToString("")
    }

    //endregion

    //region Word List Management
    fun wordsToBits(mnemonic: Array<String>): String? {
        // The mnemonic is only defined to hold a specific number of words
        if (mnemonic.size != 12) return null
        // Any unknown word aborts the whole conversion with null through the non-local return.
        val numericDigits = mnemonic.map { word ->
            // Convert to lower case and trim surrounding whitespace
            val trimmedWord = word.lowercase(Locale.ROOT).trim()

            // Ensure it's a valid word and get the array position
            wordList.indexOfWord(trimmedWord) ?: return null
        }
        // Each index becomes exactly 11 characters, so 12 words give 132. Index 5 gives
        // "00000000101".
        val paddedBinaries =
            numericDigits.map { digit -> toPaddedBinary(digit, bitsPerWord) }
        return paddedBinaries.joinToString("")
    }

    //endregion

    //region Binary Management
    fun byteToBinary(b: Byte): String {
        // toUByte keeps negative bytes positive, so -1 becomes "11111111" rather than a signed
        // binary string.
        return toPaddedBinary(b.toUByte().toInt(), 8)
    }

    fun loadWordBank(): WordList {
        // The asset is opened on every call. Closing the reader through use also closes this
        // stream once the text has been read.
        val inputStream = context.assets.open("mnemonics_english.txt")
        val text = inputStream.bufferedReader().use { it.readText() }
        // Splits on newline only, so a file with CRLF endings leaves a trailing carriage return on
        // each word.
        return WordList(text.split("\n"))
    }
    //endregion

    //region Crypto Utilities
    fun sha256(data: ByteArray): ByteArray {
        // A fresh digest on every call keeps calls independent, since a MessageDigest instance
        // carries state between updates.
        return MessageDigest.getInstance("SHA-256").digest(data)
    }
    //endregion
}
