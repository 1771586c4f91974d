package valsavik.otp

import android.net.Uri
import valsavik.keyset.OtpAlgorithm
import valsavik.keyset.OtpType
import valsavik.keyset.defaultAlgorithm
import valsavik.network2.Result
import io.valt.valtandroid.models.Otp

object OtpUriParser {

    /**
     * Attempts to parse the `otpauth` URI scheme into an [Otp].
     * Only the first url query parameter when there is duplicates is used.
     * @param urlStr The URI to parse
     * @return Result.Success with the Otp if successful, Result.Failure if parsing fails
     */
     fun parse(urlStr: String): Result<Otp> {
        // Every failure becomes Failure with a blank Exception, so the specific message thrown
        // below never reaches the caller.
        return try {
            val uri = Uri.parse(urlStr)

            val type = when (uri.host) {
                "totp" -> OtpType.TimeBasedOneTimePassword
                "hotp" -> OtpType.HmacBasedOneTimePassword
                else -> throw Exception("otp type parse not valid: ${uri.host}")
            }

            val algorithmParam = uri.getQueryParameter("algorithm")
            // Algorithm matching ignores case; a missing parameter falls back to defaultAlgorithm.
            val algorithm = when(algorithmParam?.lowercase()) {
                null -> defaultAlgorithm
                "sha1" -> OtpAlgorithm.SHA1
                "sha256" -> OtpAlgorithm.SHA256
                "sha512" -> OtpAlgorithm.SHA512
                else -> throw Exception("otp alogrithm parse not valid: $algorithmParam")
            }

            // The secret is kept as given; decoding happens only when a code is generated.
            val secret = uri.getQueryParameter("secret") ?: throw Exception("otp parse secret failed")

            // Only 6 or 8 digits are accepted, and absent means 6; "7" fails the parse.
            val digits = when (uri.getQueryParameter("digits")) {
                "6" -> 6
                "8" -> 8
                null -> 6
                else -> throw Exception("otp parse digits invalid length")
            }

            // A non-numeric period makes toInt throw, which fails the whole parse; absent means 30
            // seconds.
            val period = uri.getQueryParameter("period")?.toInt() ?: 30

            // A counter is accepted for totp too, but only hotp requires it.
            val counter = uri.getQueryParameter("counter")?.toInt()

            // if type is hmac, counter is required.
            if (type == OtpType.HmacBasedOneTimePassword && counter == null) throw Exception("hotp parse fail: counter required")

            return Result.Success(
                Otp(type, secret, algorithm, digits, counter, period, url = urlStr)
            )
        } catch (ex: Throwable) {
            Result.Failure(Exception())
        }
    }
}
