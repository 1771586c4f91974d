/*
 * Connects the Dropbox Android SDK's static Auth calls to a SessionHandle. getToken reads the
 * OAuth2 token the SDK holds after sign-in, and close launches the SDK's OAuth2 flow against the
 * host in the network config.
 */
package valsavik.keyset

import android.content.Context
import com.dropbox.core.android.Auth
import valsavik.network2.DropboxNetworkConfig

class DropboxAuthHelper(
    private val context: Context,
    private val dropboxSDKNetworkConfig: DropboxNetworkConfig
) : SessionHandle {
    override fun getToken(): String? {
        return Auth.getOAuth2Token()
    }

    /**
     * Starts the sign-in flow on the same web host as other calls.
     */
    override fun close() {
        Auth.startOAuth2Authentication(
            context,
            "YOUR_DROPBOX_APP_KEY",
            null,
            null,
            null,
            dropboxSDKNetworkConfig.host.web
        )
    }
}
