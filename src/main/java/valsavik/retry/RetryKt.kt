/*
 * Adds exponential-backoff retry to Completable, Flowable and Maybe streams. The Completable and
 * Maybe variants convert to a Flowable, call retryFlowable and convert back. retryFlowable passes
 * the failure stream from retryWhen to retryWithBackoff, which numbers each failure. retryOrDelay
 * then answers each failure with a timer, which resubscribes the source, or with an error, which
 * ends it.
 */
package valsavik.retry

import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Retries a Completable; ignoreElements turns the Flowable back into a Completable that only
 * reports completion or the final error.
 */
fun Completable.retryCompletable(
  scheduler: Scheduler,
  maxAttempts: Int,
  delayInterval: Long,
  maxDelay: Long = Long.MAX_VALUE,
  timeUnit: TimeUnit = TimeUnit.SECONDS,
  retryHijacker: (Throwable) -> Boolean = RetryDefaults.neverRetry,
  useJitter: Boolean = false,
  timerSource: (Long, TimeUnit) -> Flowable<Long> = RetryDefaults.simpleTimerSource(scheduler),
  randomSource: (Long) -> Long = RetryDefaults.randomSource
): Completable {
  return this.toFlowable<Any>().retryFlowable(
    scheduler,
    maxAttempts,
    delayInterval,
    maxDelay,
    timeUnit,
    retryHijacker,
    useJitter,
    timerSource,
    randomSource
  ).ignoreElements()
}

/**
 * Shared core of all three variants: each upstream error goes into retryWhen's handler, and each
 * item the returned publisher emits triggers a resubscription.
 */
fun <T : Any> Flowable<T>.retryFlowable(
  scheduler: Scheduler,
  maxAttempts: Int,
  delayInterval: Long,
  maxDelay: Long,
  timeUnit: TimeUnit,
  retryHijacker: (Throwable) -> Boolean,
  useJitter: Boolean,
  timerSource: (Long, TimeUnit) -> Flowable<Long>,
  randomSource: (Long) -> Long
): Flowable<T> {
  return this.retryWhen { throwables ->
    retryWithBackoff(maxAttempts, retryHijacker, maxDelay, delayInterval, useJitter, randomSource, timerSource, timeUnit, throwables)
  }
}

/**
 * Retries a Maybe; singleElement restores the at-most-one-item shape after the Flowable round
 * trip.
 */
fun <T : Any> Maybe<T>.retryMaybe(
  scheduler: Scheduler,
  maxAttempts: Int,
  delayInterval: Long,
  maxDelay: Long = Long.MAX_VALUE,
  timeUnit: TimeUnit = TimeUnit.SECONDS,
  retryHijacker: (Throwable) -> Boolean = RetryDefaults.neverRetry,
  useJitter: Boolean = false,
  timerSource: (Long, TimeUnit) -> Flowable<Long> = RetryDefaults.simpleTimerSource(scheduler),
  randomSource: (Long) -> Long = RetryDefaults.randomSource
): Maybe<T> {
  return this.toFlowable().retryFlowable(
    scheduler,
    maxAttempts,
    delayInterval,
    maxDelay,
    timeUnit,
    retryHijacker,
    useJitter,
    timerSource,
    randomSource
  ).singleElement()
}

fun retryWithBackoff(
  maxAttempts: Int,
  retryHijacker: (Throwable) -> Boolean,
  maxDelay: Long,
  delayInterval: Long,
  useJitter: Boolean,
  randomSource: (Long) -> Long,
  timerSource: (Long, TimeUnit) -> Flowable<Long>,
  timeUnit: TimeUnit,
  throwables: Flowable<Throwable>
): Publisher<Long> {
  // zipWith numbers the failures 1..maxAttempts. With maxAttempts 3, the failures get 1, 2 and 3,
  // and retryOrDelay turns the third into an error, so the source runs at most three times.
  return throwables.zipWith(1..maxAttempts, ::RetryAttempt)
    .flatMap { attempt: RetryAttempt -> retryOrDelay(maxAttempts, retryHijacker, maxDelay, delayInterval, useJitter, randomSource, timerSource, timeUnit, attempt) }
}

fun retryOrDelay(maxAttempts: Int, retryHijacker: (Throwable) -> Boolean, maxDelay: Long, delayInterval: Long, useJitter: Boolean, randomSource: (Long) -> Long, timerSource: (Long, TimeUnit) -> Flowable<Long>, timeUnit: TimeUnit, attempt: RetryAttempt): Publisher<Long> {
  val throwable = attempt.throwable

  val attempts = attempt.attempt
  if (attempts == maxAttempts) {
    // If we've reached the max number of attempts then give up
    return Flowable.error(throwable)
  } else if (retryHijacker(throwable)) {
    // A true from retryHijacker ends retrying at once with the same error; the default never
    // returns true.
    return Flowable.error(throwable)
  } else {
    // Calculate the delay before retrying; it doubles with each attempt, capped at maxDelay
    var delay = minOf(maxDelay, delayInterval * 2.0.pow(attempts - 1).toLong())

    // With delayInterval 2 and attempt 3 the delay is 2 * 4 = 8 units before the maxDelay cap;
    // jitter then replaces it with randomSource's pick.
    if (useJitter) {
      // The default source returns a value in [0, delay), which requires delay to be above zero.
      delay = randomSource(delay)
    }
    // don't retry immediately but after some delay
    Timber.d("Waiting for ${delay}s until retrying call again")
    // The timer's single emission is what makes retryWhen resubscribe after the delay.
    return timerSource(delay , timeUnit)
  }
}
