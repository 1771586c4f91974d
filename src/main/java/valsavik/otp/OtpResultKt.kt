package valsavik.otp

import valsavik.keyset.OtpType
import valsavik.logging.Logger
import valsavik.network2.Result
import io.valt.valtandroid.models.Otp
import java.util.Date

/**
 *
 * Generate an OTP Code & Result based on timestamp & `Otp.type`
 *
 * @param timestamp Current date
 * @return [Result] such as Result.Success or Result.Failure
 */
fun Otp.generateOtpResult(timestamp: Date = Date()): Result<String> {
    // Any throw, including bad secrets or a missing counter, is logged and returned as Failure
    // instead of propagating.
    return try {
        when (type) {
            OtpType.TimeBasedOneTimePassword -> Result.Success(OtpCalculator.TimeBased(this).generate(timestamp))
            OtpType.HmacBasedOneTimePassword -> Result.Success(OtpCalculator.Hmac(this).generate(timestamp))
        }
    } catch (ex: Throwable) {
        Logger.error(ex)
        Result.Failure(ex)
    }
}
