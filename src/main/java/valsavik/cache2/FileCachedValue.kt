/*
 * Caches one JSON-serialised value in a file, with a BehaviorSubject as the in-memory copy. Reads
 * check memory first, then fall back to the file; a successful parse is stored in memory, so later
 * reads skip the disk. save updates memory first and then writes the file, so readers see the new
 * value even while the write is still being retried. Both the read and the write are wrapped in
 * the shared retry helpers on retryScheduler.
 */
package valsavik.cache2

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import valsavik.retry.retryCompletable
import valsavik.retry.retryMaybe
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.util.concurrent.TimeUnit

internal class FileCachedValue<T : Any>(
  private val file: File,
  private val type: Class<T>,
  private val retryScheduler: Scheduler,
  private val scheduler: Scheduler,
  private val parser: Gson
) : CachedValue<T> {

  /**
   * Holds no value until a save or a successful file read, and afterwards always holds the latest
   * value.
   */
  private val subject: BehaviorSubject<T> = BehaviorSubject.create()

  override val value: Maybe<T>
    get() = Maybe.create<T> { emitter ->
      val value = readCache()
      if (value != null) {
        emitter.onSuccess(value)
      } else {
        emitter.onComplete()
      }
    }
      .retryMaybe(retryScheduler, 3, 1L, 1L, TimeUnit.MILLISECONDS)

  fun readCache(): T? {
    // An in-memory value wins even if the file has changed since.
    val cachedObject = subject.value
    if (cachedObject != null) {
      return cachedObject
    }

    // Nothing is cached before the first save; an unreadable file throws here, which is what
    // triggers the retry above.
    if (!file.exists()) return null
    // An I/O failure here propagates as an error into the Maybe.
    val fileValue = file.readText(Charsets.UTF_8)
    var parsedValue: T? = null
    try {
      // If parsing yields null, nothing is stored, so the next read goes to the file again.
      parsedValue = parser.fromJson(fileValue, type)
      if (parsedValue != null) {
        subject.onNext(parsedValue)
      }
    } catch (e: JsonSyntaxException) {
      // Unparseable cache contents: discard the file.
      if (file.exists()) {
        file.delete()
      }
    }
    // Stays null after a syntax error, so the Maybe completes empty.
    return parsedValue
  }

  override fun save(value: T): Completable {
    // Runs on the scheduler given to the constructor.
    return Completable.fromAction {
      subject.onNext(value)
    }
      .subscribeOn(scheduler)
      .andThen(writeWithRetry(value))
  }

  private fun writeWithRetry(value: T): Completable {
    return withRetry(Completable.fromAction {
      writeValue(value)
    })
  }

  private fun withRetry(completable: Completable): Completable {
    return completable.retryCompletable(retryScheduler, 3, 1L, 1L, TimeUnit.MILLISECONDS)
  }

  private fun writeValue(value: T) {
    // Creates missing parent directories before the first write.
    file.parentFile?.mkdirs()
    file.writeText(parser.toJson(value), Charsets.UTF_8)
  }
}
