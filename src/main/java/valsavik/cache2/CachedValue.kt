package valsavik.cache2

import valsavik.tb.a
import valsavik.tb.f

/**
 * A single cached value whose read may complete empty and whose save returns a completion signal.
 */
interface CachedValue<T> {
  val value: f<T>
  fun save(value:T) : a
}
