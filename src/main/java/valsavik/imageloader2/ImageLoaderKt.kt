package valsavik.imageloader2

import android.content.Context
import coil.Coil
import coil.ImageLoader
import timber.log.Timber
import valsavik.skeleton.BindingLookup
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
    BindingLookup.findBinding(this, DataSourceProvider::class.java, BindingLookup.getDefaultUserId(this), false)
        .getDataSource()
  }.getOrElse {
    Timber.d("Unable to locate binding; falling back to singleton")

    Coil.imageLoader(this)
  }
}
