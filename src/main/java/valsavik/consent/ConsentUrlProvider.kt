/*
 * Builds the CCPA consent-settings link for the signed-in account. fetchCcpaPreferences moves to
 * the IO dispatcher and calls fetchConsentResult, which requests an email token and turns it into
 * a localized URI. Errors come back as ConsentResult values rather than exceptions, so callers
 * branch on Success, Offline or Failure.
 */
package valsavik.consent

import android.net.Uri
import com.dropbox.core.NetworkIOException
import com.dropbox.core.v2.DbxClientV2 as ApiClient
import valsavik.ccpa.CcpaEmailTokenClient
import valsavik.ccpa.CcpaPreferencesRemoteSource
import valsavik.resources2.RequestParams
import valsavik.result.CcpaResult as ConsentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class ConsentUrlProvider(
        private val dbxClientV2: ApiClient,
        private val urlLocalizationUtils: RequestParams) : CcpaPreferencesRemoteSource {

    /** The client already holds the account's token; the request runs on the IO dispatcher. */
    override suspend fun fetchCcpaPreferences(authToken: String): ConsentResult =
        withContext(Dispatchers.IO) { fetchConsentResult() }

    /**
     * Any exception from the token request returns early as Offline or Failure, so only a
     * successfully fetched token reaches URL building.
     */
    fun fetchConsentResult(): ConsentResult {
        val tokenResult = try {
            CcpaEmailTokenClient(dbxClientV2.rawClient).generateEmailToken()
        } catch (e: Exception) {
            // Both NetworkIOException and plain IOException are treated as being offline.
            return when (e is NetworkIOException || e is IOException) {
                true -> ConsentResult.Offline
                else -> ConsentResult.Failure(e)
            }
        }
        val emailToken = tokenResult.token
        val uri = buildCcpaConsentUrl(emailToken)
        return ConsentResult.Success(uri)
    }

    /**
     * gdprOptOut defaults to true, so a call with only the token yields hide_gdpr=true. The base
     * address is localized first, then both query parameters are appended and encoded by
     * Uri.Builder.
     */
    fun buildCcpaConsentUrl(token: String, gdprOptOut: Boolean = true): Uri {
        return Uri.parse(urlLocalizationUtils.localize("https://www.service.example/ccpa-consent-settings")).buildUpon()
                .appendQueryParameter("hide_gdpr", gdprOptOut.toString())
                .appendQueryParameter("ccpa_token", token)
                .build()
    }
}
