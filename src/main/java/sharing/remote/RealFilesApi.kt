/*
 * Implements RemoteFilesApi by passing each call, with its auth token and path root, to the
 * RequestRunner. The runner takes a block whose receiver supplies the file operations. Each block
 * wraps its result in Result.Success, and any exception thrown inside a block propagates out to
 * the runner. Longpolling goes through executePathRootRequest, while every other call uses
 * executeTeamPathRootRequest.
 */
package sharing.remote

import com.dropbox.core.v2.files.WriteMode
import valsavik.network2.RequestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

internal class RealFilesApi(private val networkClient: RequestRunner) : RemoteFilesApi {

    override suspend fun listFolderContinue(authToken: String, pathRoot: String, cursor: String) = networkClient.executeTeamPathRootRequest(
        authToken,
        pathRoot
    ) {
        // The single-argument call resolves to the block receiver's listing method, not to this
        // class's three-argument override.
        val result = listFoldersContinue(cursor)
        return@executeTeamPathRootRequest valsavik.network2.Result.Success(result)
    }

    override suspend fun listFolderGetLatestCursor(authToken: String, pathRoot: String, path: String) = networkClient.executeTeamPathRootRequest(
        authToken,
        pathRoot
    ) {
        val result = getLatestCursor()
        return@executeTeamPathRootRequest valsavik.network2.Result.Success(result)
    }

    override suspend fun listFolderLongpoll(authToken: String, pathRoot: String, cursor: String) = networkClient.executePathRootRequest(
        authToken,
        pathRoot
    ) {
        // The single-argument call resolves to the receiver's longpoll, not recursively to this
        // override.
        val result = listFolderLongpoll(cursor)
        return@executePathRootRequest valsavik.network2.Result.Success(result)
    }

    override suspend fun download(authToken: String, pathRoot: String, filename: String) = networkClient.executeTeamPathRootRequest(
        authToken,
        pathRoot
    ) {
        val downloader = downloadBuilder(filename)
        val output = ByteArrayOutputStream()
        try {
            // The whole file is read into an in-memory buffer, so memory use grows with file size.
            val resp = downloader.download(output)
            return@executeTeamPathRootRequest valsavik.network2.Result.Success(
                DownloadResponse(
                    resp,
                    output.toByteArray()
                )
            )
        } catch (e: Throwable) {
            // Log the request context before rethrowing
            timber.log.Timber.d("PathRoot: $pathRoot")
            // The request context is logged at debug level and the exception is rethrown
            // unchanged, so the runner still receives the failure.
            timber.log.Timber.d("filename: $filename")
            throw e
        } finally {
            output.close()
        }
    }

    override suspend fun listFolders(authToken: String, pathRoot: String) = networkClient.executeTeamPathRootRequest(
        authToken,
        pathRoot
    ) {
        val response = listFolders()
        // The lambda's last expression is its value, so no labelled return is needed here.
        valsavik.network2.Result.Success(response)
    }

    override suspend fun upload(
        authToken: String,
        pathRoot: String,
        toPath: String,
        fileContents: ByteArray,
        mode: WriteMode
    ) = networkClient.executeTeamPathRootRequest(
        authToken,
        pathRoot
    ) {
        val input = ByteArrayInputStream(fileContents)
        // use closes the input stream whether the upload finishes or throws.
        input.use {
            // The builder is set up with auto-rename off, the caller's write mode, mute and
            // overwrite both on, and then sends the entire input in one call.
            val response = uploadBuilder(toPath)
                .setAutoRename(false)
                .setMode(mode)
                .setMute(true)
                .setOverwrite(true)
                .uploadAndFinish(it)
            valsavik.network2.Result.Success(response)
        }
    }
}
