/*
 * Holds the app's identity values, writes them as Dropbox request headers and builds the
 * user-agent string. AuthInterceptor calls applyHeaders for each request. HttpClientFactory uses
 * getUserAgent and serverLocale when it builds the SDK config.
 */
package valsavik.http

import valsavik.build.BuildInfo
import okhttp3.Request
import java.util.Locale

class DbxHttpHeaders(val appVersion: String,
                     @get:JvmName(name = "getServerLocale")
                     var serverLocale: Locale,
                     val serverTier: String?,
                     val appName: String) {

    companion object {
    }

    fun applyHeaders(requestBuilder: Request.Builder, isApiV2: Boolean, shouldSendDropboxPathRoot: Boolean, dropboxPathRoot: String?) {
        // API v2 sends the app name as is, plus a build-type header. Other calls lower-case the
        // name with Locale.ROOT, so the result does not depend on the device locale.
        if (isApiV2) {
            requestBuilder.header("X-Dropbox-App-Name", appName)
            val appBuildType = BuildInfo.getAppBuildType()

            requestBuilder.header("X-Dropbox-App-Build-Type", appBuildType)
        } else {
            val lowerCaseName =
                    appName.lowercase(Locale.ROOT)

            requestBuilder.header("X-Dropbox-App-Name", lowerCaseName)
        }

        requestBuilder.header("X-Dropbox-App-Version", appVersion)
        val tier = serverTier
        if (tier != null){
            // addHeader rather than header, so a builder that already has this header gets a
            // second value instead of a replacement.
            requestBuilder.addHeader("X-Dropbox-Backend", tier)
        }
        if (shouldSendDropboxPathRoot) {
            // A missing or empty path root is sent as the literal "null"
            if (dropboxPathRoot == null || dropboxPathRoot == "") {
                requestBuilder.addHeader("X-Dropbox-Path-Root", "null")
            } else {
                requestBuilder.addHeader("X-Dropbox-Path-Root", dropboxPathRoot)
            }
        }
    }

    fun getUserAgent(): String {
        // Name and version are joined with no separator before the suffix. For example, "Foo" and
        // "1.2" give "FooAndroidApp/1.2".
        return appName + "AndroidApp/" + appVersion
    }
}
