/*
 * Implements SessionIdDataStore by forwarding reads and updates to the Context.delegate extension
 * store, so it keeps no state of its own.
 */
package valsavik.session

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

class SessionIdStore(private val context: Context) : SessionIdDataStore {
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences) = context.delegate.updateData(transform)
    override val data: Flow<Preferences> get() = context.delegate.data
    companion object
}
