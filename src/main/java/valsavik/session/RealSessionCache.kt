package valsavik.session

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import timber.log.Timber
import valsavik.coroutines.AppCoroutineScope
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

@OptIn(ExperimentalCoroutinesApi::class, ExperimentalTime::class)
class RealSessionCache(
    private val ioDispatcher: @JvmSuppressWildcards CoroutineDispatcher,
    private val appScope: @JvmSuppressWildcards AppCoroutineScope,
    private val dataStore: @JvmSuppressWildcards SessionIdDataStore
) : SessionCache {

    // Cache the session id in memory
    private var cachedSessionId: String? = null
    set(value) {
        field = value
        // Every assignment publishes a new snapshot; the persisting collector in init picks it up
        // after the debounce.
        dataFlow.value = DataHolder(value, createdAt)
    }
    get() {
        if (field == null) {
            field = try {
                retrieveSessionId()
            } catch(e: Exception) {
                Timber.e(e, "Unable to retrieve the Session ID")
                // The failure marker is returned without storing it in the field, so the next read
                // tries the data store again.
                return SESSION_ID_RETRIEVAL_FAILED
            }

        }
        return field
    }

    private val dataFlow = MutableStateFlow<DataHolder?>(null)

    // Cache the session created at time in memory
    // - Long.MIN_VALUE marks a value that has not been loaded yet
    private var cachedCreatedAt: Long = NOT_INITIALIZED
    set(value) {
        field = value
        // Reading sessionId here can trigger a blocking load, so the snapshot carries the loaded
        // id, or null when the load fails.
        dataFlow.value = DataHolder(sessionId.takeUnless { it == SESSION_ID_RETRIEVAL_FAILED }, value)
    }
    get() {
        if (field == NOT_INITIALIZED) {
            field = try {
                retrieveLastTimeUpdated()
            } catch (e: Exception) {
                Timber.e(e, "Unable to retrieve the Last Time Updated")
                // Leaving the sentinel in place means the next read retries the load.
                NOT_INITIALIZED
            }
        }
        return field
    }

    init {
        // Bursts of writes within five seconds collapse into one persist of the latest snapshot;
        // the initial null is skipped.
        dataFlow
            .filterNotNull()
            .debounce(5.seconds)
            .onEach {
                persistData(it)
            }
            .catch { Timber.e(it, "Unable to persist data for session ID") }
            .flowOn(ioDispatcher)
            .launchIn(appScope)
    }

    /**
     * The session ID is retrieved from the session ID cache.
     * If the session ID is not available in the cache, retrieve it from the data store
     * and cache it. If that fails, [SESSION_ID_RETRIEVAL_FAILED] is returned without caching it.
     */
    override var sessionId: String?
        get() = cachedSessionId
        set(value) {
            cachedSessionId = value
        }

    override var createdAt: Long
        get() = cachedCreatedAt
        set(value) {
            cachedCreatedAt = value
        }

    private suspend fun persistData(dataHolder: DataHolder) {
        dataStore.edit { prefs ->
            dataHolder.sessionId?.let { prefs[stringPreferencesKey("session_id_key")] = it }
            prefs[longPreferencesKey("last_time_updated_key")] = dataHolder.lastTimeUpdated
        }
    }

    private data class DataHolder(val sessionId: String?, val lastTimeUpdated: Long)

    private fun retrieveLastTimeUpdated(): Long {
        /**
         * Blocks the calling thread until the data store emits its first value.
         */
        return runBlocking {
            dataStore.data.map { prefs ->
                prefs[longPreferencesKey("last_time_updated_key")] ?: NOT_INITIALIZED
            }.first()
        }
    }

    private fun retrieveSessionId(): String? {
        return runBlocking {
            dataStore.data.map { prefs ->
                prefs[stringPreferencesKey("session_id_key")]
            }.first()
        }
    }

    private companion object {
        const val SESSION_ID_RETRIEVAL_FAILED = "SESSION_ID_RETRIEVAL_FAILED"
        /**
         * Also written as the stored value when the time was never loaded, which reads back as not
         * loaded.
         */
        const val NOT_INITIALIZED = Long.MIN_VALUE
    }
}
