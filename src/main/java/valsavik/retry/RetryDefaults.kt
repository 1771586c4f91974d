package valsavik.retry

import valsavik.tb.d
import valsavik.tb.o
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
  fun simpleTimerSource(scheduler: o): (Long, TimeUnit) -> d<Long> {
    return { delay, timeUnit -> d.r(delay, timeUnit, scheduler) }
  }

}
