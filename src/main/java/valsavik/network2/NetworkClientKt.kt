/*
 * Builds Dropbox app and user clients from a shared request config and turns thrown errors into
 * Result.Failure. Each client takes its host from DropboxNetworkConfig and its transport from the
 * given HttpRequestor. processException logs the error and signs the account out on an invalid
 * token. It suspends for the server's backoff on rate limits, and marks the app version as
 * requiring an update when a passwords or enroll-device error reports deprecation. It always
 * returns a failure wrapping the same throwable.
 */
package valsavik.network2

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.RateLimitException
import com.dropbox.core.v2.passwords.EnrollDeviceErrorException
import com.dropbox.core.v2.passwords.PasswordsDownloadErrorException
import com.dropbox.core.v2.DbxAppClientV2
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.passwords.PasswordsUploadErrorException
import com.dropbox.core.http.HttpRequestor
import app.di.rootProvider
import valsavik.appversion.AppVersionState
import kotlinx.coroutines.delay

public suspend fun handleException(e: Throwable): Result.Failure = processException(e)

public fun createClient(
    httpRequestor: HttpRequestor,
    dropboxSDKNetworkConfig: DropboxNetworkConfig,
): DbxAppClientV2 =
    DbxAppClientV2(
        createRequestConfig(httpRequestor),
        "YOUR_APP_KEY",
        "YOUR_APP_SECRET",
        dropboxSDKNetworkConfig.host
    )

public fun createRequestConfig(httpRequestor: HttpRequestor): DbxRequestConfig =
    DbxRequestConfig
        .newBuilder("example/Sample App")
        .withHttpRequestor(httpRequestor)
        .build()

private fun handleEnrollDeviceError(e: EnrollDeviceErrorException) {
    when {
        e.errorValue.isDeprecation() -> handleDeprecatedAppVersion(e)
    }
}

private fun handlePasswordsDownloadError(e: PasswordsDownloadErrorException) {
    when {
        e.errorValue.isDeprecation() -> handleDeprecatedAppVersion(e)
    }
}

private fun handlePasswordsUploadError(e: PasswordsUploadErrorException) {
    when {
        e.errorValue.isDeprecation() -> handleDeprecatedAppVersion(e)
    }
}

private suspend fun processException(e: Throwable): Result.Failure {
    timber.log.Timber.d(e, "Handled exception")

    if (e is InvalidAccessTokenException) {
        rootProvider.coordinator().signoutAccount()
    }

    if (e is RateLimitException) {
        // Suspending here means the Failure is returned only after the server's requested backoff
        // has elapsed.
        val minimumDelayMs = e.backoffMillis
        delay(minimumDelayMs)
    }

    // These checks are independent ifs rather than else branches, so every matching case runs;
    // each handler acts only when the error value reports deprecation.
    if (e is PasswordsDownloadErrorException) {
        handlePasswordsDownloadError(e)
    }
    if (e is PasswordsUploadErrorException) {
        handlePasswordsUploadError(e)
    }
    if (e is EnrollDeviceErrorException) {
        handleEnrollDeviceError(e)
    }

    return Result.Failure(e)
}

private fun handleDeprecatedAppVersion(e: Throwable) {
    timber.log.Timber.w(e, "App version is deprecated")

    rootProvider
        .coordinator()
        .dataSource
        .updateAppVersionStateTo(AppVersionState.UPDATE_REQUIRED)
}

/**
 * The receiver string is used as the access token for the new user client.
 */
public fun String.createRequest(
    dbxRequestConfig: DbxRequestConfig,
    dropboxSDKNetworkConfig: DropboxNetworkConfig,
): DbxClientV2 {
    val accessToken = this

    return DbxClientV2(
        dbxRequestConfig,
        accessToken,
        dropboxSDKNetworkConfig.host
    )
}
