/*
 * Computes an HOTP code by hashing the counter as an 8-byte big-endian value with the configured
 * HMAC. Dynamic truncation then picks four bytes of the hash, and the result is cut to codeDigits
 * decimal digits.
 */
package app.otp

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * HOTP code generator.
 *
 */
open class HotpGenerator(private val secret: ByteArray,
                    private val config: HotpConfig) {

    fun generate(counter: Long): String {

        if (config.codeDigits <= 0) return ""

        val data = ByteBuffer.allocate(8).putLong(0, counter)

        val mac = Mac.getInstance(config.hmacAlgorithm.macAlgorithmName)

        mac.init(SecretKeySpec(secret, "RAW"))
        val hash = mac.doFinal(data.array())

        // Dynamic truncation
        val offset = (hash.last().toInt() and 0xf).toByte()

        var codeBin = ByteBuffer.allocate(4)
        // The offset is 0 to 15, taken from the last byte's low four bits. Clearing the top bit on
        // the next line keeps the 4-byte int non-negative.
        for (i in 0 until 4) codeBin.put(i, hash[i + offset])
        codeBin.put(0, (codeBin.get(0).toInt() and 0x7f).toByte())

        val mod : Int = Math.pow(10.0, config.codeDigits.toDouble()).toInt()

        // With 6 digits the modulus is 1000000, so a value of 1234 becomes 001234.
        return "${codeBin.int % mod}".padStart(config.codeDigits, '0')
    }

}
