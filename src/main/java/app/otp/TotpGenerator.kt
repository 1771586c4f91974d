/*
 * Produces TOTP codes by turning a millisecond timestamp into a time-step counter. That counter
 * goes to an HotpGenerator built from the same secret and config.
 */
package app.otp

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * TOTP code generator.
 *
 */
open class TotpGenerator(private val secret: ByteArray,
                    private val config: TotpConfig) {

    private val hotpGenerator = HotpGenerator(secret, config)

    fun timeCounter(timestamp: Long): Long {
        if (config.timeStep == 0L) return 0L
        // With a 30-second step, 59999 ms gives counter 1 and 60000 ms gives 2. A zero step yields
        // 0 for every time.
        return Math.floor(
            timestamp.toDouble() / TimeUnit.MILLISECONDS.convert(config.timeStep, config.timeStepUnit)
        ).toLong()
    }

    fun generateAtTime(timestamp: Long ): String = hotpGenerator.generate(timeCounter(timestamp))
    fun generateAtDate(date: Date): String  = generateAtTime(date.time)

}
