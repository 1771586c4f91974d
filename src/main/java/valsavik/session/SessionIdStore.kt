package valsavik.session

import android.content.Context
import valsavik.storedata.StoreData
import valsavik.stream.DataStream

/**
 * Forwards reads and updates to the process-wide Context.delegate store rather than owning a store
 * itself.
 */
class SessionIdStore(private val context: Context) : SessionIdDataStore {
    override suspend fun updateData(transform: suspend (t: StoreData) -> StoreData) = context.delegate.updateData(transform)
    override val data: DataStream<StoreData> get() = context.delegate.data
    companion object
}
