/*
 * A named, typed semantics property key. It carries an importance flag and a rule for merging
 * parent and child values, and it can be used as a property delegate whose assignments are
 * forwarded to the receiver.
 */
package valsavik.semantics

import kotlin.reflect.KProperty

class SemanticsPropertyKey<T>(
  val name: String,
  // By default the parent value wins unless it is null.
  private val mergePolicy: (T, T) -> T = { parentValue, childValue -> parentValue ?: childValue }
) {

  val isImportant: Boolean
    get() = important

  // Only the secondary constructors set this, so a key built with the primary constructor is never
  // important.
  private var important: Boolean = false

  constructor(name: String, isImportantForAccessibility: Boolean) : this(name) {
    important = isImportantForAccessibility
  }

  constructor(
    name: String,
    isImportantForAccessibility: Boolean,
    mergePolicy: (T, T) -> T
  ) : this(name, mergePolicy) {
    important = isImportantForAccessibility
  }

  // With the default policy, merge(null, "b") returns "b" and merge("a", "b") returns "a".
  fun merge(parentValue: T, childValue: T): T {
    return mergePolicy(parentValue, childValue)
  }

  // Lets the key serve as the delegate of a var on a SemanticsPropertyReceiver, so that assigning
  // the property records the value under this key.
  operator fun setValue(
    thisRef: SemanticsPropertyReceiver,
    property: KProperty<*>,
    value: T
  ) {
    thisRef.setPropertyValue(this, value)
  }

  override fun toString(): String {
    return "AccessibilityKey: $name"
  }
}
