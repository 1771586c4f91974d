/*
 * Uploads encrypted folders to a remote store and downloads them back, retrying failed calls with
 * a growing delay between attempts. fetchFolder and saveFolder refuse a folder UUID that already
 * has a transfer of the same kind in progress. Otherwise they hand a network call to retryDownload
 * or retryUpload, which classify each failure and decide whether to stop or try again. Both retry
 * loops record the account's email verification state from the server's answers and report session
 * events to the metrics uploader. The two in-progress sets are the only state the methods share,
 * and every return in the retry loops clears the UUID they were called for.
 */
package valsavik.folder

import com.dropbox.core.v2.passwords.PasswordsDownloadErrorException
import com.dropbox.core.v2.passwords.PasswordsUploadErrorException
import valsavik.analytics.SessionUploader
import valsavik.logging.Logger
import valsavik.network2.Result
import valsavik.prompts.ShareFolderResult
import com.dropbox.core.v2.files.WriteMode
import sharing.remote.EmailVerificationStatusSource
import sharing.remote.DownloadResponse
import sharing.remote.RemoteFilesApi
import valsavik.encryptedstore.jsonFileName
import io.valt.valtandroid.data.authenticated.eligible.enrolled.DeviceEnrolledDataSourceLocal
import java.util.UUID
import kotlinx.coroutines.delay

class RealSyncRemoteStore(
    private val dataSource: DeviceEnrolledDataSourceLocal,
    private val filesApi: RemoteFilesApi,
    private val clientMetricsReporter: SessionUploader,
    private val folderEncrypter: FolderCryptoService,
    private val emailVerificationStatusSourceLocal: EmailVerificationStatusSource,
    private val maxRetry: Int,
) : FolderApi {

    /**
     * Holds the UUID strings of folders with an upload under way. saveFolder adds an entry and
     * retryUpload removes it before each of its returns, so a second save of the same folder
     * during an upload fails at once instead of waiting.
     */
    private val uploadsInProgress = mutableSetOf<String>()
    /**
     * Holds the UUID strings of downloads under way, in the same way; fetchFolder adds an entry
     * and retryDownload removes it.
     */
    private val downloadsInProgress = mutableSetOf<String>()

    override suspend fun fetchFolder(
        uuid: UUID,
        path: String,
    ): FolderContentResult {
        // A duplicate request gets an immediate Failure, and the running download keeps its entry
        // in the set.
        return if (downloadsInProgress.contains(uuid.toString())) {
            Logger.info("Download $uuid already in progress.")
            FolderContentResult.Failure(Throwable("Download duplicated"))
        } else {
            downloadsInProgress.add(uuid.toString())
            // The lambda runs again on each attempt, so the auth token is read fresh from the data
            // source every time.
            return retryDownload(times = maxRetry, uuid = uuid) {
                filesApi.download(
                    authToken = dataSource.authToken,
                    pathRoot = path,
                    filename = uuid.jsonFileName(),
                )
            }
        }
    }

    override suspend fun saveFolder(
        folderWrapperData: FolderWrapperData,
        pathRoot: String,
        writeMode: WriteMode
    ): FolderRevisionResult {
        // The folder identifier is both the key for duplicate detection and the source of the
        // remote file name.
        val uuid = folderWrapperData.folderData.identifier
        return if (uploadsInProgress.contains(uuid.toString())) {
            Logger.info("Upload $uuid already in progress.")
            FolderRevisionResult.Failure(Throwable("Upload duplicated"))
        } else {
            uploadsInProgress.add(uuid.toString())
            // The upload session is reported once, before the first attempt; retryUpload reports
            // the matching event only on success.
            clientMetricsReporter.uploadSession(dataSource.authToken, uuid)
            return retryUpload(
                times = maxRetry,
                uuid = uuid
            ) {
                // Encryption happens inside the lambda, so each attempt encrypts the folder again
                // with the keyset data current at that moment.
                filesApi.upload(
                    authToken = dataSource.authToken,
                    pathRoot = pathRoot,
                    toPath = uuid.jsonFileName(),
                    fileContents = folderEncrypter.encryptFolder(
                        dataSource.keysetData,
                        folderWrapperData
                    ),
                    mode = writeMode
                )
            }
        }
    }

    /**
     * Calls block up to times attempts and waits between them, starting at initialDelayMills and
     * multiplying by factor, capped at maxDelaySeconds converted to milliseconds.
     */
    private suspend fun retryDownload(
        times: Int,
        initialDelayMills: Long = 3000,
        maxDelaySeconds: Long = 3600,
        factor: Double = 2.0,
        uuid: UUID,
        block: suspend () -> Result<DownloadResponse>
    ): FolderContentResult {
        var currentDelay = initialDelayMills
        // If times is zero or negative, no attempt is made and the method goes straight to the
        // final Failure.
        repeat(times) {
            val result = block()
            when (result) {
                is Result.Success -> {
                    downloadsInProgress.remove(uuid.toString())
                    emailVerificationStatusSourceLocal.setVerified(true)
                    clientMetricsReporter.finishSession(dataSource.authToken, uuid)
                    Logger.info("Background download $uuid succeeded with rev [${result.value.metadata.rev}]")
                    return FolderContentResult.Success(
                        folderBytes = result.value.output,
                        rev = result.value.metadata.rev
                    )
                }
                is Result.Failure -> {
                    // Only PasswordsDownloadErrorException is inspected; any other failure reason
                    // is retried without changing the verification state.
                    when (val throwable = result.reason) {
                        is PasswordsDownloadErrorException -> {
                            when {
                                // A path error ends the retries, since further attempts would fail
                                // the same way; the account still counts as verified.
                                throwable.errorValue.isDownloadError() && throwable.errorValue.downloadError.isPath() -> {
                                    downloadsInProgress.remove(uuid.toString())
                                    emailVerificationStatusSourceLocal.setVerified(true)
                                    return FolderContentResult.Failure(Throwable("path error"))
                                }
                                // An unverified email ends the retries and is the only case that
                                // sets the verification state to false.
                                throwable.errorValue.isNotVerified() -> {
                                    downloadsInProgress.remove(uuid.toString())
                                    emailVerificationStatusSourceLocal.setVerified(false)
                                    return FolderContentResult.Failure(Throwable("unverified"))
                                }
                                else -> {
                                    // Any other download error still means the account passed the
                                    // verification check, so the state is set to true and the loop
                                    // retries.
                                    emailVerificationStatusSourceLocal.setVerified(true)
                                }
                            }
                        }
                    }
                }
            }
            delay(currentDelay)

            // Increase the delay for next iteration
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelaySeconds * 1000)
        }
        // All attempts failed with retryable errors, so the in-progress entry is cleared before
        // the final Failure is returned.
        downloadsInProgress.remove(uuid.toString())
        return FolderContentResult.Failure(Throwable("Reach maximum retry times"))
    }

    /**
     * Works like retryDownload but for uploads, with conflict taking the place of a path error as
     * a terminal case.
     */
    private suspend fun retryUpload(
        times: Int,
        initialDelayMills: Long = 3000,
        maxDelaySeconds: Long = 3600,
        factor: Double = 2.0,
        uuid: UUID,
        block: suspend () -> Result<ShareFolderResult>
    ): FolderRevisionResult {
        var currentDelay = initialDelayMills
        repeat(times) {
            val result = block()
            when (result) {
                is Result.Success -> {
                    uploadsInProgress.remove(uuid.toString())
                    emailVerificationStatusSourceLocal.setVerified(true)
                    // A successful upload reports retrySession, while a successful download
                    // reports finishSession.
                    clientMetricsReporter.retrySession(dataSource.authToken, uuid)
                    Logger.info("Background upload $uuid succeeded with rev [${result.value.rev}]")
                    return FolderRevisionResult.Success(result.value.rev)
                }
                is Result.Failure -> {
                    when (val throwable = result.reason) {
                        is PasswordsUploadErrorException -> {
                            when {
                                // A write conflict at the target path ends the retries with the
                                // message "conflict", so it can be told apart from the other
                                // failures.
                                throwable.errorValue.isUploadError() && throwable.errorValue.uploadError.pathValue.reason.isConflict -> {
                                    uploadsInProgress.remove(uuid.toString())
                                    emailVerificationStatusSourceLocal.setVerified(true)
                                    Logger.info("Upload conflict on $uuid, changing to download+merge mode.")
                                    return FolderRevisionResult.Failure(
                                        Throwable(
                                            "conflict"
                                        )
                                    )
                                }
                                // An unverified email stops the upload and sets the verification
                                // state to false, as in retryDownload.
                                throwable.errorValue.isNotVerified() -> {
                                    uploadsInProgress.remove(uuid.toString())
                                    emailVerificationStatusSourceLocal.setVerified(false)
                                    return FolderRevisionResult.Failure(
                                        Throwable(
                                            "unverified"
                                        )
                                    )
                                }
                                else -> {
                                    // Any other upload error is retried, and the account counts as
                                    // verified.
                                    emailVerificationStatusSourceLocal.setVerified(true)
                                }
                            }
                        }
                    }
                }
            }

            // This uses the same backoff schedule as retryDownload.
            delay(currentDelay)

            // Increase the delay for next iteration
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelaySeconds * 1000)
        }
        // The in-progress entry is cleared before the final Failure so that a later saveFolder for
        // this folder is not refused as a duplicate.
        uploadsInProgress.remove(uuid.toString())
        Logger.info("Upload failed on $uuid with maximum number of retry.")
        return FolderRevisionResult.Failure(
            Throwable(
                "Reached maximum retries of $times times which took $currentDelay milliseconds"
            )
        )
    }
}
