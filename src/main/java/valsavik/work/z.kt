/*
 * Stores the given state LiveData and future in two read-only properties.
 */
package valsavik.work

import androidx.lifecycle.LiveData
import valsavik.M9.b

/**
 * Implementation of [y]
 */
class z(state: LiveData<y.b>, future: b<y.b.c>) : y {
  val c: LiveData<y.b>
  val d: b<y.b.c>

  init {
    c = state
    d = future
  }
}
