package valsavik.retry

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * A simple container for default settings used in retrying operations
 */
object RetryDefaults {
  // Never stops a retry early
  val neverRetry: (Throwable) -> Boolean = { _ -> false }
  // Picks a random delay below the computed one
  val randomSource: (Long) -> Long = { Random.nextLong(it) }
  /**
   * Builds a timer that emits after the given delay on the supplied scheduler, used to hold off
   * the next retry.
   */
  fun simpleTimerSource(scheduler: Scheduler): (Long, TimeUnit) -> Flowable<Long> {
    return { delay, timeUnit -> Flowable.timer(delay, timeUnit, scheduler) }
  }

}
