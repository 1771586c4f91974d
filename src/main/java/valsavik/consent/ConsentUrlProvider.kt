package valsavik.consent

import android.net.Uri
import com.dropbox.core.NetworkIOException
import valsavik.api.ApiClient
import valsavik.resources2.RequestParams
import java.io.IOException

class ConsentUrlProvider(
        private val dbxClientV2: ApiClient,
        private val urlLocalizationUtils: RequestParams) {

    fun fetchConsentResult(): ConsentResult {
        // Any failure fetching the token becomes a result value, so this method does not throw
        // from that step.
        val tokenResult = try {
            dbxClientV2.consentClient().fetchToken()
        } catch (e: Exception) {
            // Both NetworkIOException and plain IOException are treated as being offline.
            return when (e is NetworkIOException || e is IOException) {
                true -> ConsentResult.Offline
                else -> ConsentResult.Error(e)
            }
        }
        val emailToken = tokenResult.token
        val uri = buildCcpaConsentUrl(emailToken)
        return ConsentResult.Success(uri)
    }

    /**
     * gdprOptOut defaults to true, giving hide_gdpr=true. Builder query values are
     * percent-encoded, so a token "a b" becomes ccpa_token=a%20b.
     */
    fun buildCcpaConsentUrl(token: String, gdprOptOut: Boolean = true): Uri {
        // Localization runs on the bare address, before the query parameters are appended.
        return Uri.parse(urlLocalizationUtils.localize("https://www.service.example/ccpa-consent-settings")).buildUpon()
                .appendQueryParameter("hide_gdpr", gdprOptOut.toString())
                .appendQueryParameter("ccpa_token", token)
                .build()
    }
}
