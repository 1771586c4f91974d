/*
 * Wires two Device objects to one StandInServer account. Each device has its own token, in-memory
 * file map and SharedPreferences file, while all share the outer userKey, keysetId, mainFolderId,
 * crypto and Moshi. Each Device builds the real keyset repo, folder persistor, sync engine and
 * inventory use cases over its own files, and proxies made by stub answer for the collaborators
 * the tests leave alone. A test calls createVault on one device before joinVault on the other,
 * because joining downloads the keyset the first device uploaded. After that, a change saved on
 * one device appears on the other through that device's refresh.
 */
package vault

import android.app.Application
import android.content.Context
import android.util.Base64
import org.robolectric.RuntimeEnvironment
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.FileDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealBaseInventoryDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealInventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.sync.RefreshInventoryUseCase
import io.valt.valtandroid.inventory.usecase.RealDeleteInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryUseCase
import io.valt.valtandroid.keyset.RealKeysetRepo
import io.valt.valtandroid.keyset.RealRemoteRevisionDataSourceLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sharing.remote.DefaultVerificationSource
import sharing.remote.RealFilesApi
import standin.server.StandInServer
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.SessionUploader
import valsavik.appversion.AppVersionState
import valsavik.crypto.KeysetEncrypter
import valsavik.encryptedstore.CryptoFileStore
import valsavik.folder.FolderLocation
import valsavik.folder.InventoryItem
import valsavik.folder.RealFolderEncrypter
import valsavik.folder.RealFolderPersistor
import valsavik.folder.RealFolderSyncEngine
import valsavik.folder.RealPersistedFolderAccessor
import valsavik.folder.RealSyncRemoteStore
import valsavik.inventory.sync.RealFileUpdater
import valsavik.inventory.sync.SharedFolderUpdater
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PreferencesWrapper
import valsavik.network2.DefaultDropboxNetworkConfig
import valsavik.network2.InterceptingHttpRequestor
import valsavik.network2.RealNetworkClient
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharing3.PendingSharesDao
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import valsavik.sharing.EnrollDeviceRequest
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * Two devices of one account, each with its own local store, on the stand-in server: what one
 * device adds, edits and deletes, the other sees after it syncs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwoDeviceSyncTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh server and
     * fresh random ids and key from these fields.
     */
    private val server = StandInServer().install()
    private val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
    private val moshi = ServiceModule().getMoshi()
    /**
     * Both devices use this one key, keysetId and mainFolderId in every keysetRepo call and in the
     * account stub, so the keyset one device uploads is fetched and opened on the other.
     */
    private val userKey = ByteArray(16).also { java.util.Random().nextBytes(it) }
    private val keysetId = UUID.randomUUID()
    private val mainFolderId = UUID.randomUUID()

    /**
     * Proxies interface T and routes each call to answer by method name, ignoring the arguments;
     * newProxyInstance throws IllegalArgumentException for a class. A null answer gives null for
     * void methods and Unit otherwise, which lets a suspend function (compiled to return Object)
     * finish at once. A Kotlin property arrives as its get or is method.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Void.TYPE) null else Unit
        } as T

    inner class Device(name: String) {
        private val token = server.issueToken("ada@example.com", "Ada")
        private val pathRoot = server.account("ada@example.com").passwordsNamespaceId

        /**
         * Kotlin runs initializers in declaration order, so this block must stay below token. It
         * enrolls the device with the server under a key built from name.
         */
        init {
            DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT).passwords()
                .enrollDevice(EnrollDeviceRequest.builder("key-$name", 1L, "1.0", "android", "14", UUID.randomUUID().toString(), "Phone $name").build())
        }
        /**
         * The device's disk, held in memory. save overwrites, delete of an absent path does
         * nothing, and getFileBytes gives null for one. keysetRepo, accessor and persistor all go
         * through it, never through the other device's map.
         */
        private val files = mutableMapOf<String, ByteArray>()
        private val fileStore = object : FileDataSourceLocal {
            override suspend fun save(filePath: String, content: ByteArray) { files[filePath] = content }
            override suspend fun delete(filePath: String) { files.remove(filePath) }
            override suspend fun getFileBytes(filePath: String): ByteArray? = files[filePath]
        }
        /**
         * Named after the device, so phone and tablet keep their revision records apart; two
         * devices with the same name would share them.
         */
        private val prefs = PreferencesWrapper(
            RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE),
        )
        private val revisions = RealRemoteRevisionDataSourceLocal(prefs)
        private val reporter = stub<SessionUploader> { null }
        private val filesApi = RealFilesApi(
            RealNetworkClient(
                StandardHttpRequestor.INSTANCE,
                InterceptingHttpRequestor(),
                stub<AndroidFeaturesDataSourceLocal> { if (it == "hasConnectedNetwork") true else null },
                DefaultDropboxNetworkConfig(),
                Dispatchers.IO,
            ),
        )
        private val encrypter = RealFolderEncrypter(AndroidBase64Codec(), moshi, crypto)
        val keysetRepo = RealKeysetRepo(
            KeysetEncrypter(CryptoFileStore(moshi, crypto), crypto), RealAppInfoDataSourceLocal(), fileStore, filesApi, revisions, reporter,
        )
        /**
         * Answers the account getters by their compiled names. getKeysetData runs keysetRepo.fetch
         * on every call and blocks the calling thread. It therefore reflects what the device holds
         * at that moment and depends on createVault or joinVault having run.
         */
        private val account = stub<SetupDataSourceLocal> {
            when (it) {
                "getAuthToken" -> token
                "getPasswordsPathRoot" -> pathRoot
                "getAccountId" -> "dbid:ada"
                "getUserKey" -> userKey
                "getKeysetIdentifier" -> keysetId
                "getKeysetData" -> runBlocking { keysetRepo.fetch(userKey, keysetId) }
                "getObserveAppVersionState" -> MutableStateFlow(AppVersionState.VALID_VERSION)
                else -> null
            }
        }
        /**
         * An empty list, so the device reports no shared folders beside the main one.
         */
        private val sharedFolders = stub<SharedFolderRepository> { if (it == "getSharedFolders") emptyList<Any>() else null }
        private val accessor = RealPersistedFolderAccessor(fileStore, encrypter)
        private val persistor = RealFolderPersistor(account, accessor, encrypter, fileStore, filesApi, revisions, reporter)
        private val verification = DefaultVerificationSource()
        private val syncEngine = RealFolderSyncEngine(
            account, accessor, persistor, encrypter, revisions, reporter, stub<AnalyticsReporter> { null },
            RealSyncRemoteStore(account, filesApi, reporter, encrypter, verification, 1), sharedFolders,
        )
        private val protectData = ProtectDataBehavior(stub<AutoLockDataSourceLocal> { if (it == "requiresAuthorization") false else null })
        val dataSource = RealInventoryDataSourceLocal(
            RealBaseInventoryDataSourceLocal(account, accessor, persistor, protectData, Dispatchers.IO),
            keysetRepo, accessor, persistor, sharedFolders, stub<SharingAccessDao> { null }, stub<PendingSharesDao> { null },
            protectData, verification, prefs, Dispatchers.IO,
        )
        /**
         * Each method whose name starts with is answers false, so every feature gate read that way
         * is off.
         */
        private val gates = stub<LoggedInFeatureGatesRepo> { if (it.startsWith("is")) false else null }
        /**
         * Saving runs through RealUpdateInventoryUseCase, which holds syncEngine, and deleteItem
         * builds on this updateItem. refresh reaches the same syncEngine through RealFileUpdater,
         * so one device's pushes and pulls share one engine.
         */
        private val updateItem = RealUpdateInventoryItemUseCase(dataSource, accessor, RealUpdateInventoryUseCase(dataSource, syncEngine, accessor), gates)
        val deleteItem = RealDeleteInventoryItemUseCase(dataSource, updateItem)
        val refresh = RefreshInventoryUseCase(
            dataSource, gates, RealFileUpdater(dataSource, reporter, syncEngine, keysetRepo), stub<SharedFolderUpdater> { null }, filesApi,
        )
        private val location = FolderLocation(mainFolderId, pathRoot)

        /** The first device makes the keyset and the main folder and uploads both. */
        suspend fun createVault() {
            val folderKey = Base64.encodeToString(crypto.generateMasterKey().bytes, Base64.NO_WRAP)
            val keyset = KeysetData(mapOf(mainFolderId to KeysetEntry(folderKey)), mainFolderId)
            assertTrue(keysetRepo.createFromLocal(token, pathRoot, userKey, keysetId, keyset))
            // The folder starts empty, which the first test relies on when it expects the joined
            // device to list nothing.
            assertTrue(persistor.moveFolder(keyset, location, PersistedInventoryFolder(mainFolderId, items = emptyList())))
        }

        /** Another device of the account downloads the keyset and the main folder. */
        suspend fun joinVault() {
            // Downloads the keyset that the other device's createVault uploaded, so it must run
            // after it.
            assertTrue(keysetRepo.createFromRemote(token, pathRoot, userKey, keysetId))
            assertTrue(persistor.isFolderAt(keysetRepo.fetch(userKey, keysetId), location))
        }

        /**
         * The second test relies on a save the server refuses returning normally, since an
         * exception would escape runBlocking and fail the test.
         */
        suspend fun save(item: InventoryItem) = updateItem(item) {}

        /**
         * fetchInventory delivers the list through a callback. items is read as soon as
         * fetchInventory returns, so the list stays empty if the callback has not run by then.
         */
        suspend fun items(): List<InventoryItem> {
            var items: List<InventoryItem> = emptyList()
            dataSource.fetchInventory { items = it }
            return items
        }
    }

    @Test
    fun whatOneDeviceChangesTheOtherSeesAfterASync() = runBlocking {
        val phone = Device("phone")
        val tablet = Device("tablet")
        phone.createVault()
        tablet.joinVault()
        assertEquals(emptyList<InventoryItem>(), tablet.items())

        val mail = InventoryItem(UUID.randomUUID(), "Mail", "hunter2", username = "ada", site = "https://mail.example.com")
        phone.save(mail)
        // Only this first refresh must return Result.Success; the later refresh calls are made for
        // their effect and their result is left unchecked.
        assertTrue(tablet.refresh() is valsavik.network2.Result.Success)
        assertEquals(listOf("Mail" to "hunter2"), tablet.items().map { it.title to it.password })

        // single() also asserts that the phone holds exactly one item. copy keeps its identifier,
        // so this saves an edit of Mail rather than a second item.
        phone.save(phone.items().single().copy(password = "correct horse"))
        tablet.refresh()
        assertEquals(listOf("correct horse"), tablet.items().map { it.password })

        phone.deleteItem(mail.identifier)
        assertEquals(emptyList<InventoryItem>(), phone.items())
        tablet.refresh()
        assertEquals(emptyList<InventoryItem>(), tablet.items())
        // Each refresh keeps the listing cursor for the long-poll.
        assertTrue(tablet.dataSource.cursor != null)
    }

    @Test
    fun aSaveRefusedWhileTheEmailIsUnverifiedDoesNotHoldUpTheNext() = runBlocking {
        val phone = Device("phone")
        val tablet = Device("tablet")
        phone.createVault()
        tablet.joinVault()
        // emailVerified is flipped on the server's account between the two saves, so the first
        // save runs while unverified and the second after verification.
        val account = server.account("ada@example.com")
        account.emailVerified = false
        phone.save(InventoryItem(UUID.randomUUID(), "Mail", "hunter2", username = "ada", site = "https://mail.example.com"))
        account.emailVerified = true
        // The final set holds both titles only if the refused Mail item stayed on the phone and
        // was uploaded along with this Bank save.
        phone.save(InventoryItem(UUID.randomUUID(), "Bank", "hunter2", username = "ada", site = "https://bank.example.com"))
        tablet.refresh()
        assertEquals(setOf("Mail", "Bank"), tablet.items().map { it.title }.toSet())
    }
}
