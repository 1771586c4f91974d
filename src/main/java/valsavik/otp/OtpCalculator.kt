/*
 * Turns a stored Otp into a one-time code. The base class decodes the base32 secret and maps the
 * stored algorithm once, at construction. Each subclass then builds its generator config from the
 * Otp's digits, plus the period or the counter.
 */
package valsavik.otp

import com.google.common.io.BaseEncoding
import valsavik.keyset.OtpAlgorithm
import app.otp.HmacAlgorithm
import app.otp.HotpConfig
import app.otp.HotpGenerator
import app.otp.TotpConfig
import app.otp.TotpGenerator
import io.valt.valtandroid.models.Otp
import java.util.Date
import java.util.concurrent.TimeUnit

sealed class OtpCalculator(private val otp: Otp) {

    /**
     * A secret that is not valid base32 makes Guava's decode throw, so construction fails before
     * generate is ever called.
     */
    val secret = BaseEncoding.base32().decode(otp.secret) ?: error("Required value was null.")

    val algorithm = when (otp.algorithm) {
        OtpAlgorithm.SHA1 -> HmacAlgorithm.SHA1
        OtpAlgorithm.SHA256 -> HmacAlgorithm.SHA256
        OtpAlgorithm.SHA512 -> HmacAlgorithm.SHA512
    }

    data class TimeBased(private val otp: Otp): OtpCalculator(otp) {

        fun generate(timestamp: Date): String {
            val config = TotpConfig(otp.period.toLong(), TimeUnit.SECONDS, otp.digits, algorithm)
            return TotpGenerator(secret, config).generateAtDate(timestamp)
        }

    }

    data class Hmac(private val otp: Otp): OtpCalculator(otp) {

        fun generate(timestamp: Date): String {
            val config = HotpConfig(otp.digits, algorithm)
            // The timestamp is ignored here, and a null counter throws an IllegalStateException.
            return HotpGenerator(secret, config).generate(otp.counter?.toLong() ?: error("Required value was null."))
        }

    }
}
