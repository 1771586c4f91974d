package app.crypto2

/**
 * Interface for Base64 encoding/decoding.
 */
interface Base64Codec {
    /**
     * Encodes a byte array to a Base64 string.
     *
     * @param input The byte array to encode.
     * @param flags The flags for encoding (e.g., Base64.NO_WRAP).
     * @return The Base64 encoded string.
     */
    fun encode(input: ByteArray, flags: Int): String
    
    /**
     * Decodes a Base64 string to a byte array.
     *
     * @param str The Base64 string to decode.
     * @param flags The flags for decoding (e.g., Base64.NO_WRAP).
     * @return The decoded byte array.
     */
    fun decode(str: String, flags: Int): ByteArray
}
