package sharing

import android.app.Application
import android.content.Context
import android.util.Base64
import androidx.room.Room
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.sharing.AccessLevel
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.FileDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealBaseInventoryDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealInventoryDataSourceLocal
import io.valt.valtandroid.db.PasswordsDatabase
import io.valt.valtandroid.db.pendingShares.RealPendingSharesRepo
import io.valt.valtandroid.db.sharedFolder.RealSharedFolderRepo
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.sharing.delete.RealRemoveShareMemberUseCase
import io.valt.valtandroid.inventory.sharing.initiate.AddItemToSharedFolderUseCase
import io.valt.valtandroid.inventory.sharing.initiate.CreateInitialSharedFolderUseCase
import io.valt.valtandroid.inventory.sharing.initiate.HandleKeyRequestsUseCase
import io.valt.valtandroid.inventory.sharing.initiate.RealCreateShareUseCase
import io.valt.valtandroid.inventory.sharing.initiate.UnverifiedUserException
import io.valt.valtandroid.inventory.sharing.initiate.UpdateFolderWithEncryptedKeysUseCase
import io.valt.valtandroid.inventory.sync.RefreshInventoryUseCase
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryUseCase
import io.valt.valtandroid.keyset.RealKeysetRepo
import io.valt.valtandroid.keyset.RealRemoteRevisionDataSourceLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sharing.remote.DefaultVerificationSource
import sharing.remote.RealFilesApi
import sharing.remote.RealSharingDataSourceRemote
import standin.server.StandInServer
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.SessionUploader
import valsavik.appversion.AppVersionState
import valsavik.authenticated.AccountPersistor
import valsavik.crypto.KeysetEncrypter
import valsavik.encryptedstore.CryptoFileStore
import valsavik.folder.FolderLocation
import valsavik.folder.InventoryItem
import valsavik.folder.RealFolderEncrypter
import valsavik.folder.RealFolderPersistor
import valsavik.folder.RealFolderSyncEngine
import valsavik.folder.RealPersistedFolderAccessor
import valsavik.folder.RealSharedFolderDownloader
import valsavik.folder.RealSyncRemoteStore
import valsavik.inventory.sync.RealFileUpdater
import valsavik.inventory.sync.RealSharedFolderUpdater
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PreferencesWrapper
import valsavik.network2.DefaultDropboxNetworkConfig
import valsavik.network2.InterceptingHttpRequestor
import valsavik.network2.RealNetworkClient
import valsavik.network2.Result
import valsavik.sharing.EnrollDeviceRequest
import valsavik.zc.ShareStatus
import valsavik.zc.statusOf
import java.lang.reflect.Proxy
import java.util.UUID

/**
 * Two accounts on the stand-in server, each device with its own store and database: the owner shares
 * items by email, the recipient's devices open them (at once, or after asking for the key), and the
 * owner revokes or the recipient leaves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareWithAnotherAccountTest {
    /**
     * JUnit makes a new instance of the class for every test method, so each test gets its own
     * StandInServer, vaults and device list.
     */
    private val server = StandInServer().install()
    /**
     * One crypto service is shared by every device, so key pairs, folder keys and sealed keys all
     * come from the same implementation.
     */
    private val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
    private val moshi = ServiceModule().getMoshi()
    private val databases = mutableListOf<PasswordsDatabase>()

    /**
     * Builds a java.lang.reflect.Proxy for interface T that hands the called method's name and its
     * raw arguments to answer. The arguments are null when the method takes none. A non-null
     * answer is returned unchanged, while a null answer comes back as null for void methods and as
     * Unit for every other method. Overloads with the same name get the same answer.
     */
    private inline fun <reified T> stub(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args) ?: if (method.returnType == Void.TYPE) null else Unit
        } as T

    /** What the devices of one account share: the keyset's key and id, and the main folder. */
    inner class Vault(val email: String, val name: String) {
        /**
         * Sixteen random bytes that every device of the vault passes to keysetRepo, so a joining
         * device opens the keyset that the first device encrypted with the same key.
         */
        val userKey = ByteArray(16).also { java.util.Random().nextBytes(it) }
        val keysetId: UUID = UUID.randomUUID()
        val mainFolderId: UUID = UUID.randomUUID()
        /**
         * This is a getter rather than a stored value, so it asks the server each time. It only
         * works once the server knows the email, which happens when a Device for this vault issues
         * its token.
         */
        val accountId get() = server.account(email).accountId
    }

    /**
     * One enrolled device of a vault with its own storage and client stack. Properties initialise
     * top to bottom, so each later use case receives the repositories built above it.
     */
    inner class Device(private val vault: Vault, name: String) {
        /**
         * Each device gets its own token for the vault's account, and creating the first Device of
         * a vault is what makes the account exist for Vault.accountId.
         */
        private val token = server.issueToken(vault.email, vault.name)
        private val pathRoot = server.account(vault.email).passwordsNamespaceId
        /**
         * A fresh key pair for each device. The account stub below returns its public and secret
         * halves, and the public half is what enrolment registers.
         */
        private val keyPair = crypto.generateKeyPair()
        /**
         * Enrols this device's public key, Base64 without line breaks, through the SDK client
         * against the server and keeps the returned hid. Enrolment happens during construction, so
         * a device created after a share was made is unknown to the owner until the next sync.
         * sealedTo results are compared against these hids.
         */
        val hid: String = DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), token, DbxHost.DEFAULT).passwords()
            .enrollDevice(
                EnrollDeviceRequest.builder(
                    Base64.encodeToString(keyPair.publicKey.keyData, Base64.NO_WRAP), 1L, "1.0", "android", "14",
                    UUID.randomUUID().toString(), "Phone $name",
                ).build(),
            ).deviceHid
        /**
         * Main-thread queries are allowed because the stub's fetchAccount and the assertions reach
         * the DAOs from the test thread under runBlocking.
         */
        private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PasswordsDatabase::class.java)
            .allowMainThreadQueries().build().also { databases.add(it) }
        /**
         * This map is the device's only file storage, and getFileBytes returns null for any path
         * never saved. A second device of the same vault therefore starts empty and has to
         * download the keyset and folders.
         */
        private val files = mutableMapOf<String, ByteArray>()
        private val fileStore = object : FileDataSourceLocal {
            override suspend fun save(filePath: String, content: ByteArray) { files[filePath] = content }
            override suspend fun delete(filePath: String) { files.remove(filePath) }
            override suspend fun getFileBytes(filePath: String): ByteArray? = files[filePath]
        }
        private val prefs = PreferencesWrapper(
            RuntimeEnvironment.getApplication().getSharedPreferences(vault.email + name, Context.MODE_PRIVATE),
        )
        private val revisions = RealRemoteRevisionDataSourceLocal(prefs)
        private val reporter = stub<SessionUploader> { _, _ -> null }
        /**
         * The features stub answers true only for hasConnectedNetwork, so the client never sees
         * the device as offline.
         */
        private val networkClient = RealNetworkClient(
            StandardHttpRequestor.INSTANCE,
            InterceptingHttpRequestor(),
            stub<AndroidFeaturesDataSourceLocal> { it, _ -> if (it == "hasConnectedNetwork") true else null },
            DefaultDropboxNetworkConfig(),
            Dispatchers.IO,
        )
        private val filesApi = RealFilesApi(networkClient)
        private val remote = RealSharingDataSourceRemote(networkClient)
        private val encrypter = RealFolderEncrypter(AndroidBase64Codec(), moshi, crypto)
        val keysetRepo = RealKeysetRepo(
            KeysetEncrypter(CryptoFileStore(moshi, crypto), crypto), RealAppInfoDataSourceLocal(), fileStore, filesApi, revisions, reporter,
        )
        /**
         * Answers SetupDataSourceLocal calls by method name from this device and its vault.
         * getKeysetData decrypts the keyset again on every call, so it reflects the latest upload.
         * fetchAccount looks up the first argument in this device's own database. Any other method
         * falls through to null, which the proxy turns into null or Unit.
         */
        private val account = stub<SetupDataSourceLocal> { method, args ->
            when (method) {
                "getAuthToken" -> token
                "getPasswordsPathRoot" -> pathRoot
                "getAccountId" -> vault.accountId
                "getUserKey" -> vault.userKey
                "getKeysetIdentifier" -> vault.keysetId
                "getKeysetData" -> runBlocking { keysetRepo.fetch(vault.userKey, vault.keysetId) }
                "getDeviceHid" -> hid
                "getDevicePublicKey" -> keyPair.publicKey
                "getDeviceSecretKey" -> keyPair.secretKey
                "fetchAccount" -> runBlocking { db.accountDao().fetch(args!![0] as String) }
                "getObserveAppVersionState" -> MutableStateFlow(AppVersionState.VALID_VERSION)
                else -> null
            }
        }
        private val sharedFolders = db.sharingAccessDao()
        private val sharingAccess = db.pendingShareDao()
        private val pendingShares = db.sharedFolderDao()
        private val accessor = RealPersistedFolderAccessor(fileStore, encrypter)
        private val persistor = RealFolderPersistor(account, accessor, encrypter, fileStore, filesApi, revisions, reporter)
        private val verification = DefaultVerificationSource()
        private val remoteStore = RealSyncRemoteStore(account, filesApi, reporter, encrypter, verification, 1)
        private val syncEngine = RealFolderSyncEngine(
            account, accessor, persistor, encrypter, revisions, reporter, stub<AnalyticsReporter> { _, _ -> null }, remoteStore, sharedFolders,
        )
        /**
         * The auto-lock stub answers false for requiresAuthorization, so reading and writing data
         * never waits for an unlock.
         */
        private val protectData = ProtectDataBehavior(stub<AutoLockDataSourceLocal> { it, _ -> if (it == "requiresAuthorization") false else null })
        /**
         * The local inventory source that the base data source, repositories and every use case
         * below share. It holds the decrypted keyset and the persisted folders of this device.
         */
        val dataSource = RealInventoryDataSourceLocal(
            RealBaseInventoryDataSourceLocal(account, accessor, persistor, protectData, Dispatchers.IO),
            keysetRepo, accessor, persistor, sharedFolders, sharingAccess, pendingShares, protectData, verification, prefs, Dispatchers.IO,
        )
        /**
         * Sharing is the only gate that is on. Any other method whose name starts with "is"
         * answers false, so "isSharingEnabled" gives true while every other "is…" name gives
         * false.
         */
        private val gates = stub<LoggedInFeatureGatesRepo> { it, _ -> if (it == "isSharingEnabled") true else if (it.startsWith("is")) false else null }
        private val updateItem = RealUpdateInventoryItemUseCase(dataSource, accessor, RealUpdateInventoryUseCase(dataSource, syncEngine, accessor), gates)
        private val sharedFolderRepo = RealSharedFolderRepo(
            dataSource, AccountPersistor(db.accountDao(), networkClient, Dispatchers.IO), sharedFolders, sharingAccess, remote,
        )
        private val updateFolderWithKeys = UpdateFolderWithEncryptedKeysUseCase(dataSource, syncEngine, crypto, AndroidBase64Codec(), accessor)
        private val downloader = RealSharedFolderDownloader(
            dataSource, remoteStore, persistor, encrypter, accessor, syncEngine, moshi, crypto, RealPendingSharesRepo(pendingShares), remote,
        )
        /**
         * The use case behind sync(). Besides updating files, it runs the shared-folder updater,
         * which downloads shares, keeps pending rows and handles key requests. The assertions show
         * the owner's sync adding a newly enrolled recipient device to the keys sealed for the
         * folder.
         */
        val refresh = RefreshInventoryUseCase(
            dataSource, gates, RealFileUpdater(dataSource, reporter, syncEngine, keysetRepo),
            RealSharedFolderUpdater(
                dataSource, persistor, downloader, keysetRepo, sharedFolders, sharingAccess, remote, sharedFolderRepo, pendingShares,
                HandleKeyRequestsUseCase(dataSource, updateFolderWithKeys, sharedFolders, accessor),
            ),
            filesApi,
        )
        /**
         * Shares items by email. The assertions show that the first share with a member creates
         * the server folder and seals its key to that member's enrolled devices, and that a later
         * share with the same member adds to the same folder.
         */
        val createShare = RealCreateShareUseCase(
            dataSource, accessor, FetchDeviceHidUseCase(remote, prefs), gates,
            CreateInitialSharedFolderUseCase(dataSource, keysetRepo, persistor, crypto, remote, sharedFolderRepo, updateFolderWithKeys),
            AddItemToSharedFolderUseCase(dataSource, syncEngine, accessor),
        )
        /**
         * Covers both directions of ending a share: revokeAccess for the owner and leaveShare for
         * the recipient.
         */
        val removeShareMember = RealRemoveShareMemberUseCase(
            dataSource, sharingAccess, sharedFolders, keysetRepo, persistor, accessor, syncEngine, remote,
        )

        /** The first device of an account makes the keyset and the main folder and uploads both. */
        suspend fun createVault() {
            // A new random folder key, stored Base64 without line breaks as the main folder's
            // keyset entry.
            val folderKey = Base64.encodeToString(crypto.generateMasterKey().bytes, Base64.NO_WRAP)
            val keyset = KeysetData(mapOf(vault.mainFolderId to KeysetEntry(folderKey)), vault.mainFolderId)
            // Uploads the keyset under this account's path root, and the assertTrue stops the test
            // here if the upload fails.
            assertTrue(keysetRepo.createFromLocal(token, pathRoot, vault.userKey, vault.keysetId, keyset))
            // Writes an empty main folder to its location under the path root. Only the first
            // device of a vault calls this, and later devices find it through joinVault.
            assertTrue(persistor.moveFolder(keyset, FolderLocation(vault.mainFolderId, pathRoot), PersistedInventoryFolder(vault.mainFolderId, items = emptyList())))
        }

        /** Another device of the account downloads the keyset and the main folder. */
        suspend fun joinVault() {
            // Downloads and decrypts the keyset with the vault's shared user key and id, so it
            // needs an earlier createVault by another device of the same vault.
            assertTrue(keysetRepo.createFromRemote(token, pathRoot, vault.userKey, vault.keysetId))
            // Confirms the main folder can be found with the downloaded keyset before the device
            // is used.
            assertTrue(persistor.isFolderAt(keysetRepo.fetch(vault.userKey, vault.keysetId), FolderLocation(vault.mainFolderId, pathRoot)))
        }

        /**
         * Saves through the same use case the app uses for edits, with a completion callback that
         * does nothing.
         */
        suspend fun save(item: InventoryItem) = updateItem(item) {}

        /**
         * Any refresh result other than Success fails the test right at the sync call.
         */
        suspend fun sync() = assertTrue(refresh() is Result.Success)

        /**
         * fetchInventory hands its items to the callback, and the list stays empty if it never
         * calls back. Titles are sorted so comparisons such as ["Bank", "Mail"] do not depend on
         * storage order.
         */
        suspend fun titles(): List<String> {
            var items: List<InventoryItem> = emptyList()
            dataSource.fetchInventory { items = it }
            return items.map { it.title }.sorted()
        }

        /**
         * Reads only the first value of the pending-shares flow. It gives the ids of shared
         * folders this device knows about but cannot open yet, which tests compare with the server
         * folder's id.
         */
        suspend fun pending(): List<String> = dataSource.pendingShares().first().map { it.pendingShareEntity.sharedFolderId }

        /** The devices the shared folder's key is sealed to, as this (owning) device stores it. */
        suspend fun sealedTo(sharedFolder: StandInServer.SharedFolder): Set<String> =
            accessor.fetchFolderWrapper(dataSource.keysetData, UUID.fromString(sharedFolder.folderId)).encryptedKeysMap.orEmpty().keys
    }

    /**
     * Neither account exists on the server until a Device for it issues a token.
     */
    private val ada = Vault("ada@example.com", "Ada")
    private val bob = Vault("bob@example.com", "Bob")

    private fun login(title: String) = InventoryItem(UUID.randomUUID(), title, "hunter2", username = "ada", site = "https://$title.example.com")

    @After
    fun closeDatabases() = databases.forEach { it.close() }

    @Test
    fun aSharedLoginReachesBothDevicesOfTheRecipientAndLeavesWhenRevoked() = runBlocking {
        val adaPhone = Device(ada, "phone").apply { createVault() }
        val bobPhone = Device(bob, "phone").apply { createVault() }
        val mail = login("Mail")
        adaPhone.save(mail)

        assertTrue(adaPhone.createShare(bob.email, listOf(mail.identifier)) is Result.Success)
        // single() also checks that exactly one shared folder exists on the server.
        val shared = server.sharedFolders.values.single()
        // A share by email adds the recipient as a viewer.
        assertEquals(AccessLevel.VIEWER, shared.members[bob.accountId])
        // Right after the share, the key is sealed only to Bob's phone, because it is the only
        // device Bob has enrolled.
        assertEquals(setOf(bobPhone.hid), adaPhone.sealedTo(shared))

        // Bob's tablet enrolled after the share: it has no key, asks for one and shows the folder as pending.
        val bobTablet = Device(bob, "tablet").apply { joinVault() }
        bobTablet.sync()
        // The tablet knows about the folder but holds no key, so the folder appears only as
        // pending.
        assertEquals(listOf(shared.id), bobTablet.pending())
        assertEquals(emptyList<String>(), bobTablet.titles())

        // Ada's next sync grants the key; the tablet then opens the folder and its pending row goes.
        adaPhone.sync()
        // The phone's hid stays alongside the tablet's, so granting a key adds to the sealed keys
        // and does not replace them.
        assertEquals(setOf(bobPhone.hid, bobTablet.hid), adaPhone.sealedTo(shared))
        bobTablet.sync()
        assertEquals(listOf("Mail"), bobTablet.titles())
        assertEquals(emptyList<String>(), bobTablet.pending())

        bobPhone.sync()
        // The phone held a key from the start, so one sync is enough for it to open the folder.
        assertEquals(listOf("Mail"), bobPhone.titles())
        // Ada sees Bob among the members.
        assertTrue(adaPhone.dataSource.fetchAllSharedFolders().single().hasMember(bob.accountId))

        // Ada revokes Bob: the folder leaves the server's list for Bob, and the item leaves his vault.
        assertTrue(adaPhone.removeShareMember.revokeAccess(bob.accountId) is Result.Success)
        // Only Ada is still a member of the folder on the server.
        assertEquals(setOf(ada.accountId), shared.members.keys)
        bobPhone.sync()
        // Bob's next sync drops the revoked folder and the items in it.
        assertEquals(emptyList<String>(), bobPhone.titles())
    }

    @Test
    fun theRecipientLeavesTheShare() = runBlocking {
        val adaPhone = Device(ada, "phone").apply { createVault() }
        val bobPhone = Device(bob, "phone").apply { createVault() }
        val mail = login("Mail")
        adaPhone.save(mail)
        // The result is not checked here, because the following sync and title check show whether
        // the share arrived.
        adaPhone.createShare(bob.email, listOf(mail.identifier))
        bobPhone.sync()
        assertEquals(listOf("Mail"), bobPhone.titles())

        // A removal the server refuses leaves the share on this device too.
        server.rateLimitNextCall(0)
        assertTrue(bobPhone.removeShareMember.leaveShare(ada.accountId) is Result.Failure)
        // A leave that fails on the server changes nothing on the device, so the item stays.
        assertEquals(listOf("Mail"), bobPhone.titles())

        // The rate limit covered only one call, so the retry goes through.
        assertTrue(bobPhone.removeShareMember.leaveShare(ada.accountId) is Result.Success)
        assertEquals(setOf(ada.accountId), server.sharedFolders.values.single().members.keys)
        // After a successful leave, the item is gone at once, before any sync.
        assertEquals(emptyList<String>(), bobPhone.titles())
        bobPhone.sync()
        // A later sync does not bring the folder back.
        assertEquals(emptyList<String>(), bobPhone.titles())
    }

    /** A shared folder the server still lists is kept at each sync (it was pruned by the wrong id). */
    @Test
    fun aSharedFolderStaysThroughLaterSyncs() = runBlocking {
        val adaPhone = Device(ada, "phone").apply { createVault() }
        val bobPhone = Device(bob, "phone").apply { createVault() }
        val mail = login("Mail")
        adaPhone.save(mail)
        adaPhone.createShare(bob.email, listOf(mail.identifier))
        // Alternating syncs on both sides three times would show a folder dropped by either side's
        // later syncs.
        repeat(3) {
            bobPhone.sync()
            adaPhone.sync()
        }
        assertEquals(listOf("Mail"), bobPhone.titles())
        // Each side keeps exactly one shared folder, with no duplicates and no losses.
        assertEquals(1, adaPhone.dataSource.fetchAllSharedFolders().size)
        assertEquals(1, bobPhone.dataSource.fetchAllSharedFolders().size)
    }

    /** A second share with the same member goes into the folder already shared with them. */
    @Test
    fun sharingAgainWithTheSameMemberAddsToTheExistingShare() = runBlocking {
        val adaPhone = Device(ada, "phone").apply { createVault() }
        val bobPhone = Device(bob, "phone").apply { createVault() }
        val mail = login("Mail")
        val bank = login("Bank")
        adaPhone.save(mail)
        adaPhone.save(bank)
        adaPhone.createShare(bob.email, listOf(mail.identifier))
        assertTrue(adaPhone.createShare(bob.email, listOf(bank.identifier)) is Result.Success)
        // The second share reused the existing folder instead of making another.
        assertEquals(1, server.sharedFolders.size)
        bobPhone.sync()
        // Both items arrive through the one folder, and the list is in sorted title order.
        assertEquals(listOf("Bank", "Mail"), bobPhone.titles())
    }

    /** Granting a key to a new device keeps the keys sealed before (the map was replaced). */
    @Test
    fun grantingAKeyKeepsTheKeysSealedBefore() = runBlocking {
        val adaPhone = Device(ada, "phone").apply { createVault() }
        val bobPhone = Device(bob, "phone").apply { createVault() }
        val mail = login("Mail")
        adaPhone.save(mail)
        adaPhone.createShare(bob.email, listOf(mail.identifier))
        // The tablet enrols after the share, so its first sync only asks for the key.
        val bobTablet = Device(bob, "tablet").apply { joinVault() }
        bobTablet.sync()
        // Ada's sync grants the key to the tablet.
        adaPhone.sync()
        // The phone opens the folder with the key sealed to it when the folder was made.
        bobPhone.sync()
        assertEquals(listOf("Mail"), bobPhone.titles())
        // Both hids are sealed to the folder: the phone's from creation and the tablet's from the
        // grant.
        assertEquals(setOf(bobPhone.hid, bobTablet.hid), adaPhone.sealedTo(server.sharedFolders.values.single()))
    }

    /** A recipient whose email is unverified gets no share; the sheet reports it apart from the failures. */
    @Test
    fun anUnverifiedRecipientIsReportedAsSuch() = runBlocking {
        val adaPhone = Device(ada, "phone").apply { createVault() }
        // Bob's device is built only so that his account exists on the server before its
        // verification flag is changed.
        Device(bob, "phone").apply { createVault() }
        server.account(bob.email).emailVerified = false
        val mail = login("Mail")
        adaPhone.save(mail)
        val result = adaPhone.createShare(bob.email, listOf(mail.identifier))
        // The failure's reason has to be the specific unverified-user exception, not just any
        // error.
        assertTrue((result as Result.Failure).reason is UnverifiedUserException)
        // statusOf turns that reason into its own status, distinct from an ordinary failure.
        assertEquals(ShareStatus.UNVERIFIED_EMAIL, result.statusOf())
        // An email with no account gives the generic FAILURE status instead.
        assertEquals(ShareStatus.FAILURE, adaPhone.createShare("nobody@example.com", listOf(mail.identifier)).statusOf())
        // Neither refused share left a folder behind on the server.
        assertTrue(server.sharedFolders.isEmpty())
    }
}
