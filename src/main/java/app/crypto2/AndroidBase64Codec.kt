package app.crypto2

import android.util.Base64

/**
 * Implementation of the Base64Codec interface using Android's Base64 class.
 */
class AndroidBase64Codec : Base64Codec {
    /**
     * Flags go straight to android.util.Base64, so only that class's flag constants apply.
     */
    override fun encode(input: ByteArray, flags: Int): String {
        return Base64.encodeToString(input, flags)
    }

    /**
     * Decoding takes the same Base64 flags that encode accepts.
     */
    override fun decode(str: String, flags: Int): ByteArray {
        return Base64.decode(str, flags)
    }
}
