package valsavik.cache2

import com.google.gson.Gson
import valsavik.Pb.a
import valsavik.json.GsonFactory
import valsavik.tb.o
import java.io.File

object CachedValueFactory {
  @JvmStatic
  fun <T : Any> create(
    file: File,
    type: Class<T>,
    retryScheduler: o = a.b(),
    subscribeOn: o = a.c(),
    parser: Gson = GsonFactory.create()
  ): CachedValue<T> {
    // Defaults let callers pass only the file and type; the retry and subscribe schedulers and the
    // Gson parser can be overridden.
    return FileCachedValue(
      file,
      type,
      retryScheduler,
      subscribeOn,
      parser
    )
  }
}
