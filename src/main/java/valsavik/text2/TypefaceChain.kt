package valsavik.text2

import android.graphics.Typeface
import valsavik.state.ValueState

/**
 * One entry in a chain of resolved typefaces. Each entry remembers the value its resolve result
 * held when the entry was created, so callers can tell whether any entry in the chain has changed
 * since then.
 */
internal class TypefaceChain(
  val resolveResult: ValueState<Any?>,
  val next: TypefaceChain?
) {
  /**
   * Captured once at construction; isStale compares by identity, so even an equal new value counts
   * as a change.
   */
  val value = resolveResult.value

  /**
   * Throws ClassCastException when the captured value is not a Typeface.
   */
  val typeface: Typeface
    get() = value as Typeface

  /** True when this entry's current value differs from the captured one or a later entry is stale. */
  val isStale: Boolean
    get() = resolveResult.value !== value || next?.isStale == true
}
