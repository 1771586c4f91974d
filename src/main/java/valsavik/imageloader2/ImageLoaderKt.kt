package valsavik.imageloader2

import android.content.Context
import coil.Coil
import coil.ImageLoader
import timber.log.Timber
import valsavik.skeleton.findBinding
import valsavik.skeleton.getDefaultUserId
import valsavik.source.DataSourceProvider

/**
 * Resolves an [ImageLoader] through the injected binding and falls back to the
 * [Coil] singleton if the lookup fails.
 *
 * @return An implementation of [ImageLoader]
 */
internal fun Context.resolveImageLoader(): ImageLoader {
  // Any exception from the lookup, not only a missing binding, leads to the fallback.
  return runCatching {
    findBinding(DataSourceProvider::class.java, getDefaultUserId(), false)
        .dataSource
  }.getOrElse {
    Timber.d("Unable to locate binding; falling back to singleton")

    Coil.imageLoader(this)
  }
}
