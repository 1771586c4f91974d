/*
 * Runs the real app under Robolectric against a StandInServer installed before each test, signing
 * in through LaunchActivity and MainActivity. It walks the setup screens and reads the recovery
 * words off their step. Those words become the user key of a Device, a second client wired from
 * the app's keyset, folder, persistor and sync classes, with its own in-memory files, preferences
 * and reflection stubs. Each side then saves a login, and the test polls until the other lists it.
 * The account is signed out afterwards, so the next test starts at onboarding.
 */
package vault

import android.content.Context
import android.os.Looper
import android.widget.Button
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import com.airbnb.mvrx.withState
import com.dropbox.core.http.StandardHttpRequestor
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.FileDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.SetupDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.ProtectDataBehavior
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealBaseInventoryDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealInventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.inventory.sync.RefreshInventoryUseCase
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.RealUpdateInventoryUseCase
import io.valt.valtandroid.keyset.RealKeysetRepo
import io.valt.valtandroid.keyset.RealRemoteRevisionDataSourceLocal
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.settings.setup.view.ShowRecoveryWordsScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.inventory.sync.RealFileUpdater
import valsavik.inventory.sync.SharedFolderUpdater
import valsavik.keyset.RealMnemonicCodec
import valsavik.keyset.PreferencesWrapper
import valsavik.network2.DefaultDropboxNetworkConfig
import valsavik.network2.InterceptingHttpRequestor
import valsavik.network2.RealNetworkClient
import valsavik.resources.ViewIds
import valsavik.sharedfolders.SharedFolderRepository
import valsavik.sharedfolders.SharingAccessDao
import valsavik.sharing3.PendingSharesDao
import java.lang.reflect.Proxy
import java.util.UUID

/** The running app is an account's first device; a second device built from the app's sync classes shares its vault both ways. */
@RunWith(RobolectricTestRunner::class)
class SecondDeviceSyncTest {
    /**
     * One server serves the whole process, and install() runs before every test.
     */
    private val server = StandInServer.shared()
    /**
     * Stays null until signIn builds MainActivity. screen() and the sign-out step both go through
     * it.
     */
    private var signedIn: ActivityController<MainActivity>? = null

    /**
     * Polls every 20 ms and idles the main looper on each pass so posted UI work can run. After 60
     * seconds the assertion fails, naming what was awaited. A condition that is already true
     * returns at once without idling.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Returns the fragment currently shown as primary navigation, and throws if signIn hasn't run.
     */
    private fun screen() = signedIn!!.get().supportFragmentManager.primaryNavigationFragment

    private fun signIn(email: String) {
        // The property is set before LaunchActivity is built, so it is in place when sign-in runs.
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // MainActivity is built from the intent that LaunchActivity started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        signedIn = main
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().resume()
        // Sign-in counts as done once any screen other than onboarding is primary.
        waitFor("the signed-in scope") { screen().let { it != null && it !is OnboardingEntryScreen } }
    }

    /** The first device's words, read off its recovery-words step. */
    private fun enrollFirstDevice(email: String): List<String> {
        signIn(email)
        // Records the step classes already marked, so waitFor accepts only a new step. A step
        // still shown after markAsSeen isn't handled twice.
        val shown = mutableListOf<Class<*>>()
        while (true) {
            waitFor("a setup step") { screen().let { it is SetupScreen<*> && it.javaClass !in shown } }
            val step = screen() as SetupScreen<*>
            // Returns without marking the recovery-words step, so walkToTheVault meets it first.
            if (step is ShowRecoveryWordsScreen) return step.behavior.getRecoveryWords().toList()
            shown.add(step.javaClass)
            step.behavior.markAsSeen()
        }
    }

    /** Walks the remaining setup steps to the vault list. */
    private fun walkToTheVault() {
        val seen = mutableSetOf<Class<*>>()
        while (true) {
            // && binds tighter than ||, so the condition reads: the vault list, or a setup step
            // not yet seen.
            waitFor("a setup step or the vault") { screen().let { it is ViewAllItemsScreen || it is SetupScreen<*> && it.javaClass !in seen } }
            // Here a primary screen that isn't a setup step is the vault list, which ends the
            // walk.
            val step = screen() as? SetupScreen<*> ?: return
            seen.add(step.javaClass)
            step.behavior.markAsSeen()
        }
    }

    @Before
    fun installServer() {
        server.install()
    }

    @After
    fun signOut() {
        // There is nothing to sign out of when the test failed before signing in.
        signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Void.TYPE) null else Unit
        } as T

    /** Another device of the account, with its own local store, made from the app's keyset, folder and sync classes. */
    private inner class Device(email: String, private val userKey: ByteArray, private val keysetId: UUID) {
        private val token = server.issueToken(email, "Ada")
        /**
         * The account's passwords namespace id, given as the path root both to join and to
         * getPasswordsPathRoot.
         */
        private val pathRoot = server.account(email)!!.passwordsNamespaceId
        private val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
        private val moshi = ServiceModule().getMoshi()
        private val files = mutableMapOf<String, ByteArray>()
        private val fileStore = object : FileDataSourceLocal {
            override suspend fun save(filePath: String, content: ByteArray) { files[filePath] = content }
            override suspend fun delete(filePath: String) { files.remove(filePath) }
            override suspend fun getFileBytes(filePath: String): ByteArray? = files[filePath]
        }
        private val context = org.robolectric.RuntimeEnvironment.getApplication()
        /**
         * This device keeps its revision records in the second-device preferences file.
         */
        private val prefs = PreferencesWrapper(context.getSharedPreferences("second-device", Context.MODE_PRIVATE))
        private val revisions = RealRemoteRevisionDataSourceLocal(prefs)
        private val reporter = stub<SessionUploader> { null }
        /**
         * A real HTTP client. The feature stub answers hasConnectedNetwork with true and leaves
         * every other answer at its default.
         */
        private val filesApi = RealFilesApi(RealNetworkClient(StandardHttpRequestor.INSTANCE, InterceptingHttpRequestor(),
            stub<AndroidFeaturesDataSourceLocal> { if (it == "hasConnectedNetwork") true else null }, DefaultDropboxNetworkConfig(), Dispatchers.IO))
        private val encrypter = RealFolderEncrypter(AndroidBase64Codec(), moshi, crypto)
        private val keysetRepo = RealKeysetRepo(KeysetEncrypter(CryptoFileStore(moshi, crypto), crypto), RealAppInfoDataSourceLocal(),
            fileStore, filesApi, revisions, reporter)
        /**
         * The account as this device sees it. getKeysetData has no cache: each call fetches the
         * keyset again through keysetRepo, under runBlocking because proxy answers aren't suspend.
         */
        private val account = stub<SetupDataSourceLocal> {
            when (it) {
                "getAuthToken" -> token
                "getPasswordsPathRoot" -> pathRoot
                "getAccountId" -> server.account(email)!!.accountId
                "getUserKey" -> userKey
                "getKeysetIdentifier" -> keysetId
                "getKeysetData" -> runBlocking { keysetRepo.fetch(userKey, keysetId) }
                "getObserveAppVersionState" -> MutableStateFlow(AppVersionState.VALID_VERSION)
                else -> null
            }
        }
        /**
         * getSharedFolders answers an empty list, and every other call gets the default.
         */
        private val sharedFolders = stub<SharedFolderRepository> { if (it == "getSharedFolders") emptyList<Any>() else null }
        private val accessor = RealPersistedFolderAccessor(fileStore, encrypter)
        private val persistor = RealFolderPersistor(account, accessor, encrypter, fileStore, filesApi, revisions, reporter)
        private val verification = DefaultVerificationSource()
        private val syncEngine = RealFolderSyncEngine(account, accessor, persistor, encrypter, revisions, reporter, stub<AnalyticsReporter> { null },
            RealSyncRemoteStore(account, filesApi, reporter, encrypter, verification, 1), sharedFolders)
        /**
         * requiresAuthorization answers false.
         */
        private val protectData = ProtectDataBehavior(stub<AutoLockDataSourceLocal> { if (it == "requiresAuthorization") false else null })
        private val dataSource = RealInventoryDataSourceLocal(RealBaseInventoryDataSourceLocal(account, accessor, persistor, protectData, Dispatchers.IO),
            keysetRepo, accessor, persistor, sharedFolders, stub<SharingAccessDao> { null }, stub<PendingSharesDao> { null },
            protectData, verification, prefs, Dispatchers.IO)
        /**
         * Every method whose name starts with is answers false.
         */
        private val gates = stub<LoggedInFeatureGatesRepo> { if (it.startsWith("is")) false else null }
        private val updateItem = RealUpdateInventoryItemUseCase(dataSource, accessor, RealUpdateInventoryUseCase(dataSource, syncEngine, accessor), gates)
        /**
         * The tablet pulls changes only through this; the test calls it itself.
         */
        val refresh = RefreshInventoryUseCase(dataSource, gates, RealFileUpdater(dataSource, reporter, syncEngine, keysetRepo),
            stub<SharedFolderUpdater> { null }, filesApi)

        /** Downloads the account's keyset and its main folder. */
        suspend fun join() {
            // Joining fails the test unless the keyset is created from the server copy and the
            // main folder is then found at the path root.
            assertTrue(keysetRepo.createFromRemote(token, pathRoot, userKey, keysetId))
            val keyset = keysetRepo.fetch(userKey, keysetId)
            assertTrue(persistor.isFolderAt(keyset, FolderLocation(keyset.mainFolderIdentifier!!, pathRoot)))
        }

        /**
         * Saves through the same item use case the app uses, ignoring the completion.
         */
        suspend fun save(item: InventoryItem) = updateItem(item) {}

        /**
         * Keeps the last list that fetchInventory passes to its callback. If the callback never
         * runs, the result is empty.
         */
        suspend fun titles(): List<String> {
            var items: List<InventoryItem> = emptyList()
            dataSource.fetchInventory { items = it }
            return items.map { it.title }
        }
    }

    /**
     * Collects the titles of inventory rows in the list presenter's state, or nothing while
     * another screen is primary.
     */
    private fun listTitles(): List<String> = (screen() as? ViewAllItemsScreen)?.let { list ->
        withState(list.presenter) { it.persistentState.list_items }.filterIsInstance<ListItemViewState.ListInventoryItemViewState>().map { it.title }
    }.orEmpty()

    @Test
    fun aSecondDeviceAndTheAppSeeEachOthersLoginsAfterASync() = runBlocking {
        val email = "v7-second-device@example.com"
        val words = enrollFirstDevice(email)
        // The app's mnemonic codec turns the words back into the user key, and !! fails the test
        // if they don't decode.
        val userKey = RealMnemonicCodec(signedIn!!.get()).mnemonicToBytes(words.toTypedArray())!!
        walkToTheVault()
        // The keyset id is the server's active keyset name read as a UUID.
        val tablet = Device(email, userKey, UUID.fromString(server.account(email)!!.activeKeysetName))
        tablet.join()

        tablet.save(InventoryItem(UUID.randomUUID(), "Mail", "hunter2", username = "ada", site = "https://mail.example.com"))
        // The test never refreshes the app: it only waits for the app to pick up the tablet's
        // upload.
        waitFor("the tablet's login in the app's vault list") { "Mail" in listTitles() }

        // Saves through the signed-in app's own update use case, with an empty completion.
        requiresInventory()!!.updateInventoryItemUseCase()(InventoryItem(UUID.randomUUID(), "Bank", "s3cret", username = "ada", site = "https://bank.example.com")) {}
        // Each poll refreshes the tablet before reading its titles. runBlocking is needed because
        // the condition isn't suspend.
        waitFor("the app's login on the tablet") { runBlocking { tablet.refresh(); "Bank" in tablet.titles() } }
    }
}
