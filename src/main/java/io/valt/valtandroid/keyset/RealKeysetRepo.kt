/*
 * Keeps an encrypted keyset in three stores: a local working copy, a local cached copy of the last
 * known remote file with its revision, and the remote JSON file reached through filesApi. The two
 * create methods require that no keyset exists yet, while fetch, update and
 * downloadRemoteKeysetUpdate require one; "created" means both local files load and decrypt with
 * the user key. Syncing does a three-way merge with the cached remote copy as base, then uploads
 * with a revision-conditioned write, and an upload conflict leads back into
 * downloadRemoteKeysetUpdate. Each save of the local copy, and each purge, sends true on the
 * channel behind keysetChangedFlow.
 */
package io.valt.valtandroid.keyset

import com.dropbox.core.v2.files.WriteMode
import com.dropbox.core.v2.passwords.PasswordsUploadErrorException
import valsavik.analytics.SessionUploader
import valsavik.appversion.updateRequired
import valsavik.crypto.KeysetEncrypter
import sharing.remote.RemoteFilesApi
import valsavik.keyset.KeysetData
import valsavik.logging.Logger
import merge.KeysetMerger
import valsavik.network2.Result
import valsavik.encryptedstore.cloudFileName
import valsavik.encryptedstore.jsonFileName
import valsavik.encryptedstore.localFileName
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.FileDataSourceLocal
import io.valt.valtandroid.shared.exceptions.NoNetworkException
import java.util.UUID
import valsavik.channels.StateChannel
import kotlinx.coroutines.flow.Flow
import valsavik.streams.asStream

class RealKeysetRepo(
  private val keysetEncrypter: KeysetEncrypter,
  private val appInfoDataSourceLocal: AppInfoDataSourceLocal,
  private val fileDataSourceLocal: FileDataSourceLocal,
  private val filesApi: RemoteFilesApi,
  private val remoteRevisionDataSourceLocal: RemoteRevisionDataSourceLocal,
  private val clientMetricsReporter: SessionUploader,
) : KeysetRepo {

  /**
   * Constructed with true, and both sends in this class also pass true, so collectors get a change
   * signal rather than a meaningful flag.
   */
  private val keysetChangedChannel = StateChannel(true)
  override val keysetChangedFlow: Flow<Boolean> = asStream(keysetChangedChannel)

  /**
   * Precondition for fetch, update and downloadRemoteKeysetUpdate; throws IllegalStateException
   * instead of returning false.
   */
  private suspend fun checkIsCreated(userKey: ByteArray, keysetIdentifier: UUID) {
    if (!isCreated(userKey, keysetIdentifier)) {
      throw IllegalStateException("Cannot do operation because keyset is not created")
    }
  }

  /**
   * Precondition for both create paths, so an existing local pair is never replaced by creation.
   */
  private suspend fun checkIsNotCreated(userKey: ByteArray, keysetIdentifier: UUID) {
    if (isCreated(userKey, keysetIdentifier)) {
      throw IllegalStateException("Cannot do operation because keyset already created")
    }
  }

  /**
   * Runs a three-way merge and returns null when the merger reports no change; the caller then
   * skips every save and upload.
   */
  private fun getChangedCanonicalKeyset(
    localKeysetData: KeysetData,
    remoteKeysetData: KeysetData,
    baseKeysetData: KeysetData,
  ): KeysetData? {

    val changeResults = KeysetMerger.mergeKeysets(
      localKeysetData = localKeysetData,
      remoteKeysetData = remoteKeysetData,
      baseKeysetData = baseKeysetData,
    )

    return if (changeResults.changed) {
      Logger.info("Difference in keysets, updating canonical data")
      changeResults.keysetData
    } else {
      Logger.info("Local and Remote keysets match, no upload needed")
      null
    }
  }

  /**
   * Only a Dropbox upload error whose path reason is a conflict starts a fresh download-and-merge,
   * whose result is returned; that merge can upload and conflict again, recursing once more. Every
   * other failure is logged and yields false.
   */
  private suspend fun handleUploadFailure(
    uploadResponse: Result.Failure,
    authToken: String,
    pathRoot: String,
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): Boolean {
    when (uploadResponse.reason) {
      is PasswordsUploadErrorException -> {
        val dropboxErrorReason =
          uploadResponse.reason as PasswordsUploadErrorException
        // The isUploadError check comes first because the uploadError accessor chain is only valid
        // when the error carries that variant.
        return if (dropboxErrorReason.errorValue.isUploadError() &&
          dropboxErrorReason.errorValue
            .uploadError
            .pathValue
            .reason
            .isConflict
        ) {
          Logger.warn(dropboxErrorReason, "UploadConflict")
          downloadRemoteKeysetUpdate(
            authToken = authToken,
            pathRoot = pathRoot,
            userKey = userKey,
            keysetIdentifier = keysetIdentifier,
          )
        } else {
          Logger.error(dropboxErrorReason)
          false
        }
      }

      else -> {
        Logger.error(uploadResponse.reason)
      }
    }
    // Reached only from the else branch; the Dropbox branch returns inside the when.
    return false
  }

  /**
   * A missing file makes checkNotNull throw IllegalStateException and a wrong key makes decrypt
   * throw; isCreated relies on either exception.
   */
  private suspend fun loadLocalKeyset(
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): KeysetData {

    val encryptedData = checkNotNull(
      fileDataSourceLocal.getFileBytes(keysetIdentifier.localFileName()),
    )
    return keysetEncrypter.decrypt(userKey, encryptedData)
  }

  /**
   * Reads the cached copy of the remote file, which downloadRemoteKeysetUpdate uses as the merge
   * base.
   */
  private suspend fun loadRemoteKeyset(
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): KeysetData {

    val encryptedData = checkNotNull(
      fileDataSourceLocal.getFileBytes(keysetIdentifier.cloudFileName()),
    )

    return keysetEncrypter.decrypt(userKey, encryptedData)
  }

  /**
   * Encrypts and writes the working copy, signals listeners, then discards the metrics session for
   * this keyset.
   */
  private suspend fun saveLocalToDisk(
    userKey: ByteArray,
    keysetIdentifier: UUID,
    keysetData: KeysetData,
  ) {
    Logger.info("Saving local keyset")

    fileDataSourceLocal.save(
      keysetIdentifier.localFileName(),
      keysetEncrypter.encrypt(
        encryptionKey = userKey,
        keysetIdentifier = keysetIdentifier,
        keysetData = keysetData,
      ),
    )
    keysetChangedChannel.send(true)

    clientMetricsReporter.discardSession(keysetIdentifier)
  }

  /**
   * Writes the cached remote copy and its revision together so the merge base and the revision it
   * came from stay paired.
   */
  private suspend fun saveRemoteToDisk(
    userKey: ByteArray,
    keysetIdentifier: UUID,
    keysetData: KeysetData,
    newRev: String,
  ) {
    Logger.info("Saving remote keyset")
    fileDataSourceLocal.save(
      keysetIdentifier.cloudFileName(),
      keysetEncrypter.encrypt(
        encryptionKey = userKey,
        keysetIdentifier = keysetIdentifier,
        keysetData = keysetData,
      ),
    )
    remoteRevisionDataSourceLocal.setRemoteRevision(
      keysetIdentifier,
      newRev,
    )
  }

  /**
   * Creates a new keyset from local data.
   *
   * Steps:
   *
   * 1. Encrypt the local data
   *
   * 2. Attempt remote upload
   *
   * On uploadSuccess:
   *
   * 3. Save locally
   *
   * 4. Save the remote copy and its revision
   *
   * 5. return
   */
  override suspend fun createFromLocal(
    authToken: String,
    pathRoot: String,
    userKey: ByteArray,
    keysetIdentifier: UUID,
    keysetData: KeysetData,
  ): Boolean {
    // Returns false before any check or network call when the app must be updated.
    if (appInfoDataSourceLocal.updateRequired()) {
      Logger.info("[App Update Required] Creating keyset is disabled")
      return false
    }
    // Only the local pair is checked; the remote file is written with OVERWRITE regardless of what
    // exists there.
    checkIsNotCreated(userKey, keysetIdentifier)
    val encryptedData = keysetEncrypter.encrypt(
      encryptionKey = userKey,
      keysetIdentifier = keysetIdentifier,
      keysetData = keysetData,
    )
    // Local files are written only after the upload succeeds, so a failed upload leaves isCreated
    // false and the call can be retried.
    return when (
      val uploadResponse = filesApi.upload(
        authToken = authToken,
        pathRoot = pathRoot,
        toPath = keysetIdentifier.jsonFileName(),
        fileContents = encryptedData,
        mode = WriteMode.OVERWRITE,
      )
    ) {
      is Result.Success -> {
        Logger.info("createFromLocal upload success")
        saveLocalToDisk(
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
          keysetData = keysetData,
        )
        // The cached remote copy equals the uploaded data, and its revision comes from the upload
        // response.
        saveRemoteToDisk(
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
          keysetData = keysetData,
          newRev = uploadResponse.value.rev,
        )
        // Returns from the function directly, ending inside the when branch.
        return true
      }

      is Result.Failure -> {
        Logger.info("createFromLocal upload failure")
        false
      }
    }
  }

  /**
   * Creates a new keyset from remote data.
   * If decryption fails we must error out
   *
   * Steps:
   *
   * 1. download the remote data
   *
   * 2. Decrypt the remote data (if an error occurs the keyset cannot be decrypted)
   *
   * On downloadSuccess:
   *
   * 3. save the data locally
   *
   * 4. save the remote copy and its revision
   *
   * 5. return
   */
  override suspend fun createFromRemote(
    authToken: String,
    pathRoot: String,
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): Boolean {
    if (appInfoDataSourceLocal.updateRequired()) {
      Logger.info("[App Update Required] Bootstrapping keyset is disabled")
      return false
    }
    checkIsNotCreated(userKey, keysetIdentifier)

    when (
      val response = filesApi.download(
        authToken = authToken,
        pathRoot = pathRoot,
        filename = keysetIdentifier.jsonFileName(),
      )
    ) {
      is Result.Success -> {
        Logger.info("createFromRemote download success")
        // A decryption failure returns false before anything is written to disk.
        val remoteKeysetData = runCatching {
          keysetEncrypter.decrypt(
            encryptionKey = userKey,
            encryptedData = response.value.output,
          )
        }.getOrElse {
          Logger.error(it, "createFromRemote downloaded keyset could not be decrypted")
          return false
        }
        saveLocalToDisk(
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
          keysetData = remoteKeysetData,
        )
        saveRemoteToDisk(
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
          keysetData = remoteKeysetData,
          newRev = response.value.metadata.rev,
        )
        return true
      }

      is Result.Failure -> {
        // A missing connection is expected and not logged; every failure falls through to return
        // false.
        if (response.reason !is NoNetworkException) {
          // We expect the exception to be thrown when a device does not have
          // internet connection.
          Logger.error(response.reason, "Could not download new keyset")
        }
      }
    }

    return false
  }

  /**
   * Sync remote changes with local
   *
   * Steps:
   *
   * 1. Download canonical keyset file
   *
   * On success:
   *
   * 2. Decrypt the downloaded keyset
   *
   * 3. Read the last known remote revision from disk
   *
   * 4. Compare the last known remote rev with the downloaded metadata rev
   *
   * 5. Compare downloaded data with the locally saved copy of the remote keyset
   *
   * If the revs match (i.e. no changes from remote),
   * discard downloaded data and return early
   *
   * On remote changes (mis-matching revs):
   *
   * 6. Retrieve local keyset from disk
   *
   * 7. Generate new keyset based on local, base and remote
   *
   * 8. Overwrite the local keyset on filesystem with merged keyset
   *
   * 9. Overwrite the local copy of the remote keyset with the remote keyset
   *
   * 9.1. Overwrite the remote rev as well
   *
   * 10. Upload canonical keyset; on failure the upload error is handled
   */
  override suspend fun downloadRemoteKeysetUpdate(
    authToken: String,
    pathRoot: String,
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): Boolean {
    if (appInfoDataSourceLocal.updateRequired()) {
      Logger.info("[App Update Required] Updating keyset from remote is disabled")
      return false
    }
    checkIsCreated(userKey, keysetIdentifier)

    // Loaded before downloading so the merge base is the remote state as it stood at the last
    // sync.
    val baseKeysetData = loadRemoteKeyset(userKey, keysetIdentifier)
    // Null when no revision has been stored, e.g. after purge removed it.
    val lastUpdatedRemoteRev = remoteRevisionDataSourceLocal.getRemoteRevision(keysetIdentifier)

    // Step 1
    val downloadResponse = filesApi.download(
      authToken = authToken,
      pathRoot = pathRoot,
      filename = keysetIdentifier.jsonFileName(),
    )

    val (remoteMaxRev, remoteKeysetData) = when (downloadResponse) {
      is Result.Success -> {
        // Runs on every successful download, before the decryption check can return false.
        clientMetricsReporter.finishSession(authToken, keysetIdentifier)

        // Step 2
        val remoteKeysetData: KeysetData = runCatching {
          keysetEncrypter.decrypt(
            userKey,
            downloadResponse.value.output,
          )
        }.getOrElse {
          Logger.error(it, "notifyRemoteUpdate downloaded keyset could not be decrypted")
          return false
        }

        val remoteMaxRev = downloadResponse.value.metadata.rev

        Pair(remoteMaxRev, remoteKeysetData)
      }

      is Result.Failure -> {
        if (downloadResponse.reason !is NoNetworkException) {
          Logger.error(downloadResponse.reason, "Could not download new keyset")
        }
        return false
      }
    }

    // Step 4
    val isNewBaseSameAsRemote =
      !(lastUpdatedRemoteRev == null && baseKeysetData != remoteKeysetData) && // Step 5
        (lastUpdatedRemoteRev == remoteMaxRev) // Step 4

    // Returns early only when the stored revision equals the downloaded one, e.g. stored "r1" and
    // downloaded "r1"; stored "r1" and downloaded "r2" goes on to the merge. If the merge reports
    // no change, the method also returns true without writing anything.
    if (isNewBaseSameAsRemote) {
      return true
    }

    // Step 6
    val localNewKeysetData = loadLocalKeyset(userKey, keysetIdentifier)

    // Step 7
    val mergedKeysetData = getChangedCanonicalKeyset(
      localKeysetData = localNewKeysetData,
      remoteKeysetData = remoteKeysetData,
      baseKeysetData = baseKeysetData,
    ) ?: return true

    // Step 9
    saveRemoteToDisk(
      userKey = userKey,
      keysetIdentifier = keysetIdentifier,
      keysetData = remoteKeysetData,
      newRev = remoteMaxRev,
    )

    // Step 8
    saveLocalToDisk(
      userKey = userKey,
      keysetIdentifier = keysetIdentifier,
      keysetData = mergedKeysetData,
    )

    // Step 10 :: Upload merged keyset as canonical
    val latestDate = mergedKeysetData.keyMap.values
      .maxByOrNull { it.timestampSeconds }
      ?.timestampSeconds
    // The latest timestamp across the merged keys, e.g. 100 and 250 give 250; an empty key map
    // gives null and no session upload.
    if (latestDate != null) {
      clientMetricsReporter.uploadSessionUpTo(authToken, keysetIdentifier, latestDate)
    }

    // WriteMode.update(remoteMaxRev) succeeds only if the remote file is still at the downloaded
    // revision; otherwise a conflict reaches handleUploadFailure. The cached remote copy and
    // revision were already saved above, so a failed upload leaves them as the next merge base.
    val uploadResponse = filesApi.upload(
      authToken = authToken,
      pathRoot = pathRoot,
      toPath = keysetIdentifier.jsonFileName(),
      fileContents = keysetEncrypter.encrypt(
        encryptionKey = userKey,
        keysetIdentifier = keysetIdentifier,
        keysetData = mergedKeysetData,
      ),
      mode = WriteMode.update(remoteMaxRev),
    )

    when (uploadResponse) {
      is Result.Success -> {
        // Stores the new revision while the cached remote copy keeps the downloaded pre-merge
        // content, so the next sync with an unchanged remote revision returns early.
        Logger.info("Canonical folder upload success")
        // Step 9.1
        remoteRevisionDataSourceLocal.setRemoteRevision(
          keysetIdentifier,
          uploadResponse.value.rev,
        )
      }

      is Result.Failure -> {
        // Propagates the conflict-retry result, or false for any other upload error.
        return handleUploadFailure(
          uploadResponse = uploadResponse,
          authToken = authToken,
          pathRoot = pathRoot,
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
        )
      }
    }
    // Also reached when nothing changed remotely or the merge produced no difference.
    return true
  }

  /**
   * Fetch the local keyset data
   */
  override suspend fun fetch(
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): KeysetData {
    // Returns the local working copy, which may hold edits not yet uploaded.
    checkIsCreated(userKey, keysetIdentifier)
    return loadLocalKeyset(userKey, keysetIdentifier)
  }

  /**
   * To check whether a keyset has been created locally and remotely.
   */
  override suspend fun isCreated(
    userKey: ByteArray,
    keysetIdentifier: UUID,
  ): Boolean =
    try {
      // Both files must exist and decrypt with userKey; any Throwable, including a wrong key,
      // yields false.
      loadLocalKeyset(userKey, keysetIdentifier)
      loadRemoteKeyset(userKey, keysetIdentifier)
      true
    } catch (e: Throwable) {
      Logger.info("keysets are not created")
      false
    }

  /**
   * Clears only local state (both files and the stored revision) and the remote file is left in
   * place; it has no app-update gate.
   */
  override suspend fun purge(keysetIdentifier: UUID) {
    Logger.info("purging keyset")
    fileDataSourceLocal.delete(keysetIdentifier.localFileName())
    fileDataSourceLocal.delete(keysetIdentifier.cloudFileName())
    remoteRevisionDataSourceLocal.deleteRemoteRevision(keysetIdentifier)
    // Notify listeners that keyset was deleted
    keysetChangedChannel.send(true)
  }

  /**
   * Update an existing keyset
   */
  override suspend fun update(
    authToken: String,
    pathRoot: String,
    userKey: ByteArray,
    keysetIdentifier: UUID,
    keysetData: KeysetData,
  ): Boolean {
    // Checked before the created check, so an outdated app returns false even for a missing
    // keyset.
    if (appInfoDataSourceLocal.updateRequired()) {
      Logger.info("[App Update Required] Updating keyset is disabled")
      return false
    }
    checkIsCreated(userKey, keysetIdentifier)

    // Saved before uploading, so the edit persists locally and listeners are notified even when
    // the upload fails.
    saveLocalToDisk(
      userKey = userKey,
      keysetIdentifier = keysetIdentifier,
      keysetData = keysetData,
    )

    // Without a stored revision the upload overwrites unconditionally; with one it is conditional
    // and can conflict.
    val remoteRev = remoteRevisionDataSourceLocal.getRemoteRevision(keysetIdentifier)
    val writeMode =
      if (remoteRev != null) WriteMode.update(remoteRev) else WriteMode.OVERWRITE

    // Called before the upload, whatever its outcome.
    clientMetricsReporter.uploadSession(authToken, keysetIdentifier)
    return when (
      val uploadResponse = filesApi.upload(
        authToken = authToken,
        pathRoot = pathRoot,
        toPath = keysetIdentifier.jsonFileName(),
        fileContents = keysetEncrypter.encrypt(
          encryptionKey = userKey,
          keysetIdentifier = keysetIdentifier,
          keysetData = keysetData,
        ),
        mode = writeMode,
      )
    ) {
      is Result.Success -> {
        Logger.info("Upload success")
        clientMetricsReporter.retrySession(authToken, keysetIdentifier)
        // Makes the cached remote copy and revision match what was uploaded, forming the base for
        // the next merge.
        saveRemoteToDisk(
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
          keysetData = keysetData,
          newRev = uploadResponse.value.rev,
        )
        return true
      }

      is Result.Failure -> {
        // A conflict triggers download-and-merge and returns its result; any other failure returns
        // false, with the local edit already saved.
        handleUploadFailure(
          uploadResponse = uploadResponse,
          authToken = authToken,
          pathRoot = pathRoot,
          userKey = userKey,
          keysetIdentifier = keysetIdentifier,
        )
      }
    }
  }
}
