package valsavik.imageloader2

import android.content.Context
import valsavik.D3.h
import timber.log.Timber
import valsavik.skeleton.BindingLookup
import valsavik.source.DataSourceProvider

/**
 * Resolves an [h] through the injected binding and falls back to the
 * [valsavik.D3.a] singleton if the lookup fails.
 *
 * @return An implementation of [h]
 */
internal fun Context.resolveImageLoader(): h {
  // Any exception from the lookup, not only a missing binding, leads to the fallback.
  return runCatching {
    BindingLookup.findBinding(this, DataSourceProvider::class.java, BindingLookup.getDefaultUserId(this), false)
        .getDataSource()
  }.getOrElse {
    Timber.d("Unable to locate binding; falling back to singleton")

    valsavik.D3.a.a(this)
  }
}
