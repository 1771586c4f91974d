package valsavik.keyset

import android.content.Context
import com.dropbox.core.android.Auth
import valsavik.network2.DropboxNetworkConfig

class DropboxAuthHelper(
    private val context: Context,
    private val dropboxSDKNetworkConfig: DropboxNetworkConfig
) : SessionHandle {
    override fun getToken(): String? {
        // Returns null when no token is stored, which callers treat as signed out.
        return Auth.getOAuth2Token()
    }

    /**
     * Passes the network request config along so the session shutdown uses the same network
     * settings as other calls.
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
