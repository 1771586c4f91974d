/*
 * Sealed base of dispatchers; every subclass must share this package and module.
 */
package app.dispatch

import valsavik.if_.K0
import valsavik.if_.V

sealed class MainDispatcher : K0(), V {
  abstract val immediate: MainDispatcher
}
