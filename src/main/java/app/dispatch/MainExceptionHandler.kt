/*
 * Discards every exception passed to o0, returning Unit with no side effects.
 */
package app.dispatch

import valsavik.if_.I
import valsavik.zd.a
import valsavik.zd.j

class MainExceptionHandler : a(I.o), I {
  @Volatile
  private var _preHandler: Any? = this

  override fun o0(context: j, exception: Throwable): Unit = Unit
}
