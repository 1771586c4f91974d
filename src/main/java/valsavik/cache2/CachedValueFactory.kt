/*
 * Builds the file-backed CachedValue, using the io scheduler for retries, computation for the
 * in-memory update in save, and a new Gson unless one is passed in.
 */
package valsavik.cache2

import com.google.gson.Gson
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Scheduler
import java.io.File

object CachedValueFactory {
  @JvmStatic
  fun <T : Any> create(
    file: File,
    type: Class<T>,
    retryScheduler: Scheduler = Schedulers.io(),
    subscribeOn: Scheduler = Schedulers.computation(),
    parser: Gson = Gson()
  ): CachedValue<T> {
    // Each call makes a new instance with its own in-memory copy, so two instances over the same
    // file can disagree after one of them saves.
    return FileCachedValue(
      file,
      type,
      retryScheduler,
      subscribeOn,
      parser
    )
  }
}
