/*
 * Provides a process-wide concurrent map keyed by a<*>, and a helper that always throws
 * IllegalStateException with the message it is given.
 */
package valsavik.registry

import valsavik.Jd.a
import java.util.concurrent.ConcurrentHashMap

public object ServiceRegistry {
  @JvmField
  public val cache: ConcurrentHashMap<a<*>, Any> = ConcurrentHashMap<a<*>, Any>()

  @JvmStatic
  public fun fail(message: String = "should not be called"): Nothing {
    throw IllegalStateException(message.toString())
  }
}
