package valsavik.retry

import valsavik.Wf.d as Logger
import valsavik.tb.a
import valsavik.tb.d
import valsavik.tb.f
import valsavik.tb.o
import java.util.concurrent.TimeUnit
import kotlin.math.pow

fun a.retryCompletable(
  scheduler: o,
  maxAttempts: Int,
  delayInterval: Long,
  maxDelay: Long = Long.MAX_VALUE,
  timeUnit: TimeUnit = TimeUnit.SECONDS,
  retryHijacker: (Throwable) -> Boolean = RetryDefaults.neverRetry,
  useJitter: Boolean = false,
  timerSource: (Long, TimeUnit) -> d<Long> = RetryDefaults.simpleTimerSource(scheduler),
  randomSource: (Long) -> Long = RetryDefaults.randomSource
): a {
  // Converts to a stream so all three shapes share one retry path, then back to a completable.
  return this.j<Any>().retryFlowable(
    scheduler,
    maxAttempts,
    delayInterval,
    maxDelay,
    timeUnit,
    retryHijacker,
    useJitter,
    timerSource,
    randomSource
  ).n()
}

fun <T> d<T>.retryFlowable(
  scheduler: o,
  maxAttempts: Int,
  delayInterval: Long,
  maxDelay: Long,
  timeUnit: TimeUnit,
  retryHijacker: (Throwable) -> Boolean,
  useJitter: Boolean,
  timerSource: (Long, TimeUnit) -> d<Long>,
  randomSource: (Long) -> Long
): d<T> {
  return this.o { throwables ->
    retryWithBackoff(maxAttempts, retryHijacker, maxDelay, delayInterval, useJitter, randomSource, timerSource, timeUnit, throwables)
  }
}

fun <T> f<T>.retryMaybe(
  scheduler: o,
  maxAttempts: Int,
  delayInterval: Long,
  maxDelay: Long = Long.MAX_VALUE,
  timeUnit: TimeUnit = TimeUnit.SECONDS,
  retryHijacker: (Throwable) -> Boolean = RetryDefaults.neverRetry,
  useJitter: Boolean = false,
  timerSource: (Long, TimeUnit) -> d<Long> = RetryDefaults.simpleTimerSource(scheduler),
  randomSource: (Long) -> Long = RetryDefaults.randomSource
): f<T> {
  // Same conversion trick for the maybe shape, turned back with k after retrying.
  return this.e().retryFlowable(
    scheduler,
    maxAttempts,
    delayInterval,
    maxDelay,
    timeUnit,
    retryHijacker,
    useJitter,
    timerSource,
    randomSource
  ).k()
}

fun retryWithBackoff(
  maxAttempts: Int,
  retryHijacker: (Throwable) -> Boolean,
  maxDelay: Long,
  delayInterval: Long,
  useJitter: Boolean,
  randomSource: (Long) -> Long,
  timerSource: (Long, TimeUnit) -> d<Long>,
  timeUnit: TimeUnit,
  throwables: d<Throwable>
): valsavik.Tf.a<Long> {
  // Each upstream error is zipped with the next number in 1..maxAttempts, so attempts count from
  // 1.
  return throwables.s(1..maxAttempts, ::RetryAttempt)
    .l { attempt: RetryAttempt -> retryOrDelay(maxAttempts, retryHijacker, maxDelay, delayInterval, useJitter, randomSource, timerSource, timeUnit, attempt) }
}

/**
 * Returns an error stream to stop retrying, or a timer whose emission triggers the next attempt.
 */
fun retryOrDelay(maxAttempts: Int, retryHijacker: (Throwable) -> Boolean, maxDelay: Long, delayInterval: Long, useJitter: Boolean, randomSource: (Long) -> Long, timerSource: (Long, TimeUnit) -> d<Long>, timeUnit: TimeUnit, attempt: RetryAttempt): valsavik.Tf.a<Long> {
  val throwable = attempt.throwable

  val attempts = attempt.attempt
  // The last numbered attempt is maxAttempts, so reaching it re-emits the error instead of waiting
  // again.
  if (attempts == maxAttempts) {
    // If we've reached the max number of attempts then give up
    return d.i(throwable)
  } else if (retryHijacker(throwable)) {
    // A true result from retryHijacker ends retrying at once with this error, whatever the attempt
    // count.
    return d.i(throwable)
  } else {
    // Calculate the delay before retrying; it doubles with each attempt, capped at maxDelay
    var delay = minOf(maxDelay, delayInterval * 2.0.pow(attempts - 1).toLong())

    if (useJitter) {
      // Jitter replaces the delay with a value drawn by randomSource, which by default is below
      // the computed delay.
      delay = randomSource(delay)
    }
    // don't retry immediately but after some delay
    Logger.b("Waiting for ${delay}s until retrying call again")
    // The delay is in timeUnit, which may differ from the seconds named in the log text.
    return timerSource(delay , timeUnit)
  }
}
