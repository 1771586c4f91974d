/*
 * Stores a value under a given key; it is the target of the key's setValue delegate.
 */
package valsavik.semantics

interface SemanticsPropertyReceiver {
  fun <T> setPropertyValue(key: SemanticsPropertyKey<T>, value: T)
}
