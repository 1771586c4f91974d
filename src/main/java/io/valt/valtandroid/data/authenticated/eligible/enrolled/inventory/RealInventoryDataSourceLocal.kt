/*
 * Serves the locally stored vault inventory (folders, items and shared folders) to callers through
 * callbacks and flows, and keeps a sync cursor in secure preferences. Cursor updates are written
 * to preferences and then pushed into a state flow. observeInventoryItem re-reads one item from
 * that flow on each new cursor. observeInventory re-reads the whole inventory whenever folder,
 * keyset, shared-folder or sharing-access sources emit. Most fetch and observe calls store their
 * launched job in a field that onDestroy cancels before it clears sharing tables and the cursor.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

import valsavik.analytics.PasswordStrengthStats
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderKeyRepository
import valsavik.folder.InventoryFolder
import valsavik.folder.InventoryItem
import valsavik.folder.fetchFolders
import valsavik.folder.fetchInventory
import valsavik.folder.fetchInventoryItem
import valsavik.keyset.PasswordGenerator
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import valsavik.sharing3.PendingSharesDao
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharedFolderWithMembers
import valsavik.sharedfolders.SharingAccessDao
import sharing.remote.EmailVerificationStatusSource
import io.valt.valtandroid.keyset.KeysetRepo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Members not overridden here are forwarded to parentDataSource through `by` delegation.
 */
class RealInventoryDataSourceLocal(
    private val parentDataSource: BaseInventoryDataSourceLocal,
    private val keysetRepo: KeysetRepo,
    internal val persistedFolderAccessor: FolderKeyRepository,
    private val folderPersistor: FolderDataSource,
    internal val sharedFolderDao: SharedFolderRepository,
    private val sharingAccessDao: SharingAccessDao,
    private val pendingSharesDao: PendingSharesDao,
    internal val protectData: ProtectDataBehavior,
    private val emailVerificationStatusSourceLocal: EmailVerificationStatusSource,
    private val normalPreferences: SecurePreferences,
    internal val dispatcher: CoroutineDispatcher
) : InventoryDataSourceLocal, BaseInventoryDataSourceLocal by parentDataSource {

    /**
     * The state flow keeps only the latest cursor, so a new collector of cursorFlow gets the
     * current value at once and skipped intermediate values are never replayed.
     */
    private val cursorChannel = MutableStateFlow<String?>(null)
    /**
     * This is the same instance as cursorChannel, so a StateFlow collector only reacts to distinct
     * values: emitting "a" and then "a" again triggers one re-read, not two.
     */
    private val cursorFlow = cursorChannel

    /**
     * Each field holds the job from the latest call of its method, so a repeat call replaces the
     * earlier reference.
     */
    private var fetchAllFoldersJob: Job? = null
    private var observeFolderJob: Job? = null
    private var fetchFolderJob: Job? = null
    private var fetchInventoryJob: Job? = null
    private var observeInventoryItemJob: Job? = null

    /**
     * The emitted values are mixed types and callers only use them as change signals, which is why
     * the flow is typed Any?.
     */
    internal fun mergeInventoryDataSources(): Flow<Any?> {
        return merge(
            folderPersistor.observeFolderChanges(),
            keysetRepo.keysetChangedFlow,
            sharedFolderDao.observeSharedFolders(),
            sharingAccessDao.observeAll()
        )
    }

    init {
        // Publish the stored cursor to the cursor flow
        GlobalScope.launch(dispatcher) {
            // The launch is asynchronous, so a collector may first see the initial null before the
            // stored cursor arrives. If the stored value is also null, StateFlow emits nothing
            // new.
            cursorChannel.emit(cursor)
        }
    }

    /**
     * Read from preferences on every access, so it always reflects the last value written under
     * CURSOR_KEY, or null if none.
     */
    override val cursor: String?
        get() {
            return normalPreferences.getString("CURSOR_KEY", null)
        }

    /**
     * The getter reads the cursor property and the setter writes the same key, so assigning null
     * stores null.
     */
    private var cachedCursor: String?
        get() = cursor
        set(value) {
            normalPreferences.putString("CURSOR_KEY", value)
        }

    override suspend fun updateCursor(cursor: String?) {
        // The value is persisted before it is emitted, so a collector that reads cursor while
        // reacting to the emission sees the new value.
        cachedCursor = cursor
        cursorChannel.emit(cursor)
    }

    override fun emailVerificationStatus() = emailVerificationStatusSourceLocal.verifiedSubject.hide()

    /**
     * The callback gets a flow that re-reads the item once for the current cursor and again for
     * each later distinct cursor. It yields null when the item is not found.
     */
    override suspend fun observeInventoryItem(identifier: UUID, callback: suspend (Flow<InventoryItem?>) -> Unit) {
        observeInventoryItemJob = withContext(dispatcher) {
            launch {
                callback(
                    cursorFlow.map {
                        persistedFolderAccessor.fetchInventoryItem(keysetData, identifier, sharedFolderDao)
                    }
                )
            }
        }
    }

    /**
     * Runs inside protectData. For an unknown identifier the callback is not invoked at all.
     */
    override suspend fun fetchInventoryItem(identifier: UUID, callback: suspend (InventoryItem) -> Unit) {
        protectData {
            withContext(dispatcher) {
                val fromPersist = persistedFolderAccessor.fetchInventoryItem(
                    keysetData,
                    identifier,
                    sharedFolderDao
                )
                if (fromPersist != null) {
                    callback(fromPersist)
                }
            }
        }
    }

    override suspend fun fetchAllFolders(callback: suspend (List<InventoryFolder>) -> Unit) {
        fetchAllFoldersJob = withContext(dispatcher) {
            launch {
                protectData {
                    // Each folder carries its shared-folder details, if any.
                    callback(persistedFolderAccessor.fetchFolders(keysetData, sharedFolderDao))
                }
            }
        }
    }

    /**
     * Each emission from any merged source leads to a full re-read of the inventory. The emitted
     * value itself is discarded.
     */
    override suspend fun observeInventory(callback: suspend (Flow<List<InventoryItem>>) -> Unit) {
        observeFolderJob = withContext(dispatcher) {
            launch {
                val shared = mergeInventoryDataSources()
                callback(
                    shared
                    .map {
                        persistedFolderAccessor.fetchInventory(keysetData, sharedFolderDao)
                    })
            }
        }
    }

    override suspend fun fetchInventory(callback: suspend (List<InventoryItem>) -> Unit) {
        fetchInventoryJob = withContext(dispatcher) {
            launch {
                callback(persistedFolderAccessor.fetchInventory(keysetData, sharedFolderDao))
            }
        }
    }

    override fun pendingShares() = pendingSharesDao.observeAll()

    override suspend fun fetchAllSharedFolders(): List<SharedFolderWithMembers> {
        return sharedFolderDao.getSharedFolders()
    }

    override suspend fun fetchSharedFolder(sharedFolderId: String): SharedFolderWithMembers? {
        return sharedFolderDao.getSharedFolder(sharedFolderId)
    }

    override suspend fun fetchSharedFolder(folderIdentifier: UUID): SharedFolderWithMembers? {
        return sharedFolderDao.findFolder(folderIdentifier.toString())
    }

    override suspend fun fetchSharedFoldersFor(folderIdentifier: UUID): List<SharedFolderWithMembers> {
        return withContext(dispatcher) {
            // Each parent folder id is resolved through the String overload of fetchSharedFolder.
            // Ids with no matching shared folder are dropped by mapNotNull.
            persistedFolderAccessor.fetchInventoryItem(keysetData, folderIdentifier, sharedFolderDao).parentFolderIds.mapNotNull { id -> fetchSharedFolder(id) }
        }
    }

    override suspend fun getPasswordStrengthStats(passwordGenerator: PasswordGenerator): PasswordStrengthStats {
        // The counters are LongRef holders so the builder can increment them from inside the
        // callback lambda. duplicateKeys is shared across all items to detect reuse.
        val weakCount = Ref.LongRef()
        val reusedCount = Ref.LongRef()
        val totalCount = Ref.LongRef()
        val healthyCount = Ref.LongRef()
        val duplicateKeys = mutableSetOf<String>()
        // withContext in fetchInventory waits for its launched child, so the callback has finished
        // counting before this line returns.
        fetchInventory { PasswordStrengthStatsBuilder(weakCount, totalCount, healthyCount, passwordGenerator, duplicateKeys, reusedCount)(it) }

        // The argument order is weak, reused, healthy, then total.
        return PasswordStrengthStats(
            weakCount.element,
            reusedCount.element,
            healthyCount.element,
            totalCount.element
        )
    }

    override fun resetAppVersionState() {
        parentDataSource.resetAppVersionState()
    }

    override fun onDestroy() {
        Logger.d(Exception(), "Destroying InventoryDataSourceLocal")
        fetchAllFoldersJob?.cancel()
        fetchFolderJob?.cancel()
        fetchInventoryJob?.cancel()
        observeFolderJob?.cancel()
        observeInventoryItemJob?.cancel()
        // Blocks the calling thread until all three sharing stores have been processed on the
        // dispatcher.
        runBlocking(dispatcher) {
            sharingAccessDao.deleteAll()
            sharedFolderDao.refreshSharedFolders()
            pendingSharesDao.deleteAll()
        }
        // Only the stored cursor is cleared. cursorChannel is not emitted to here, so existing
        // collectors keep the last cursor value.
        cachedCursor = null
    }
}
