/*
 * Rethrows each corruption exception unchanged, so corrupted data never gets a replacement value.
 */
package valsavik.datastore2

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class EmptyCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
