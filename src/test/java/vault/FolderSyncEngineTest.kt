/*
 * Runs RealFolderSyncEngine against in-memory fakes. One map stands for local storage, another
 * holds revisions, and a fake server keeps a single encrypted folder and refuses an UPDATE upload
 * whose expected revision differs from its own. The test seeds the local copy at rev1 and moves
 * the server to rev2, as if another device had written. It then hands the engine a local edit. The
 * assertions require the server copy to hold all three items, the stored revision to equal the
 * server's, and exactly one upload to have been accepted.
 */
package vault

import android.app.Application
import android.util.Base64
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import com.dropbox.core.v2.files.WriteMode
import io.valt.valtandroid.data.FileDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import io.valt.valtandroid.keyset.RemoteRevisionDataSourceLocal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.SessionUploader
import valsavik.appversion.AppVersionState
import valsavik.encryptedstore.cloudFileName
import valsavik.encryptedstore.localFileName
import valsavik.folder.FolderApi
import valsavik.folder.FolderContentResult
import valsavik.folder.FolderDataSource
import valsavik.folder.FolderLocation
import valsavik.folder.FolderRevisionResult
import valsavik.folder.FolderWrapperData
import valsavik.folder.RealFolderEncrypter
import valsavik.folder.RealFolderSyncEngine
import valsavik.folder.RealPersistedFolderAccessor
import valsavik.keyset.KeysetData
import valsavik.keyset.KeysetEntry
import valsavik.keyset.PersistedInventoryFolder
import valsavik.keyset.PersistedInventoryItem
import valsavik.sharedfolders.SharedFolderRepository
import java.lang.reflect.Proxy
import java.util.Date
import java.util.UUID

/**
 * The folder upload with its revision check, and on a conflict the download, merge and upload again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderSyncEngineTest {
    /**
     * Uses the app's sodium service on the bundled native library, so the encryption here is the
     * real one.
     */
    private val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
    private val encrypter = RealFolderEncrypter(AndroidBase64Codec(), ServiceModule().getMoshi(), crypto)
    private val folderId = UUID.randomUUID()
    /**
     * Holds a single key, for the folder, which is also the keyset's main folder. The fake server
     * encrypts with this same keyset.
     */
    private val keyset = KeysetData(
        mapOf(folderId to KeysetEntry(Base64.encodeToString(crypto.generateMasterKey().bytes, Base64.NO_WRAP))),
        folderId,
    )
    /**
     * Both fileStore and persistor use this map, so a file the persistor writes is what the
     * accessor reads back.
     */
    private val files = mutableMapOf<String, ByteArray>()
    /**
     * Both persistor and revisions use this map. The revision that replaceFolderRevision stores is
     * the one getRemoteRevision returns and the final revision assert compares.
     */
    private val revs = mutableMapOf<UUID, String>()

    /** The server's copy of the folder: bytes and revision. */
    private var server: Pair<ByteArray, String>? = null
    /**
     * Counts accepted uploads only, because a refused UPDATE returns before the increment.
     */
    private var uploads = 0

    private val fileStore = object : FileDataSourceLocal {
        override suspend fun save(filePath: String, content: ByteArray) { files[filePath] = content }
        override suspend fun delete(filePath: String) { files.remove(filePath) }
        override suspend fun getFileBytes(filePath: String): ByteArray? = files[filePath]
    }

    private val persistor = object : FolderDataSource {
        override suspend fun saveFolder(keysetData: KeysetData, folderWrapperData: FolderWrapperData) {
            files[folderId.localFileName()] = encrypter.encryptFolder(keysetData, folderWrapperData)
        }
        // Writes the cloud-side copy and its revision, while saveFolder writes the local copy.
        // updateFolderRevision does both, local first.
        override suspend fun replaceFolderRevision(keysetData: KeysetData, folderWrapperData: FolderWrapperData, newRev: String) {
            files[folderId.cloudFileName()] = encrypter.encryptFolder(keysetData, folderWrapperData)
            revs[folderId] = newRev
        }
        override suspend fun updateFolderRevision(keysetData: KeysetData, folderWrapperData: FolderWrapperData, newRev: String) {
            saveFolder(keysetData, folderWrapperData)
            replaceFolderRevision(keysetData, folderWrapperData, newRev)
        }
        // These throw if called, so the test fails should the engine reach for them on this path.
        override suspend fun isFolderAt(keysetData: KeysetData, folderLocation: FolderLocation) = error("unused")
        override suspend fun hasFolderKey(keysetData: KeysetData, folderIdentifier: UUID) = error("unused")
        override suspend fun moveFolder(keysetData: KeysetData, folderLocation: FolderLocation, folderData: PersistedInventoryFolder) = error("unused")
        override suspend fun deleteFolder(folderIdentifier: UUID) = error("unused")
        override fun observeFolderChanges(): Flow<Boolean> = error("unused")
    }

    private val serverApi = object : FolderApi {
        // Throws when there is no server copy, so the server must be seeded before the engine
        // fetches.
        override suspend fun fetchFolder(folderIdentifier: UUID, pathRoot: String): FolderContentResult =
            server!!.let { FolderContentResult.Success(it.first, it.second) }

        override suspend fun saveFolder(folderWrapperData: FolderWrapperData, pathRoot: String, writeMode: WriteMode): FolderRevisionResult {
            // Only UPDATE mode checks the expected revision against the server's. Any other mode
            // is accepted and overwrites.
            if (writeMode.tag() == WriteMode.Tag.UPDATE && writeMode.updateValue != server?.second) {
                return FolderRevisionResult.Failure(Throwable("conflict"))
            }
            // Revisions follow the accepted-upload count: the first accepted upload stores rev2
            // and the second rev3. Each accepted upload is encrypted with the test keyset.
            uploads++
            server = encrypter.encryptFolder(keyset, folderWrapperData) to "rev${uploads + 1}"
            return FolderRevisionResult.Success(server!!.second)
        }
    }

    private val revisions = object : RemoteRevisionDataSourceLocal {
        override suspend fun setRemoteRevision(identifier: UUID, rev: String) { revs[identifier] = rev }
        override suspend fun getRemoteRevision(identifier: UUID): String? = revs[identifier]
        override suspend fun deleteRemoteRevision(identifier: UUID) { revs.remove(identifier) }
    }

    /**
     * Builds an interface from a reflection proxy that answers by method name. A null answer
     * becomes null for void methods and Unit for everything else, so Unit-returning methods,
     * suspend ones included, return normally.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name) ?: if (method.returnType == Void.TYPE) null else Unit
        } as T

    /**
     * Answers only the keyset, the token and a valid app version. Every other call gets the
     * null-or-Unit default.
     */
    private val dataSource = stub<DeviceEnrolledDataSourceLocal> {
        when (it) {
            "getKeysetData" -> keyset
            "getAuthToken" -> "token"
            "getObserveAppVersionState" -> MutableStateFlow(AppVersionState.VALID_VERSION)
            else -> null
        }
    }

    private val engine = RealFolderSyncEngine(
        dataSource,
        RealPersistedFolderAccessor(fileStore, encrypter),
        persistor,
        encrypter,
        revisions,
        stub<SessionUploader> { null },
        stub<AnalyticsReporter> { null },
        serverApi,
        stub<SharedFolderRepository> { null },
    )

    private fun item(title: String) = PersistedInventoryItem(UUID.randomUUID(), title, "pw", timestampSeconds = Date(), createdAtSeconds = Date())
    private fun wrapper(vararg items: PersistedInventoryItem) = FolderWrapperData(PersistedInventoryFolder(folderId, items = items.toList()), null, null)

    @Test
    fun aStaleUploadIsMergedWithTheServerCopyAndSentAgain() = runBlocking {
        val shared = item("shared")
        // Both devices start from the same folder at rev1.
        persistor.updateFolderRevision(keyset, wrapper(shared), "rev1")
        server = encrypter.encryptFolder(keyset, wrapper(shared)) to "rev1"
        // Another device adds an item first: the server is at rev2.
        val fromOtherDevice = item("other device")
        server = encrypter.encryptFolder(keyset, wrapper(shared, fromOtherDevice)) to "rev2"

        val mine = item("this device")
        val location = FolderLocation(folderId, "root")
        // The edited folder adds an item that the server copy lacks. Against this fake, an UPDATE
        // carrying rev1 is refused, so the asserts below need a fetch of rev2, a merge and a
        // second upload to pass.
        assertTrue(engine.isFolderInside(location, wrapper(shared, mine)))

        // Decrypts what the server now holds, to check that the merge kept all three items.
        val onServer = encrypter.decryptFolder(folderId, keyset, server!!.first).folderData.items.map { it.title }.toSet()
        assertEquals(setOf("shared", "other device", "this device"), onServer)
        assertEquals(server!!.second, revs[folderId])
        // Any refused attempt isn't counted, and a second accepted write would make this 2.
        assertEquals(1, uploads)
    }
}
