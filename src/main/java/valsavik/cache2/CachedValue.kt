/*
 * A single value cached asynchronously: value emits the stored item or completes empty, and save
 * stores one.
 */
package valsavik.cache2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface CachedValue<T : Any> {
  val value: Maybe<T>
  fun save(value:T) : Completable
}
