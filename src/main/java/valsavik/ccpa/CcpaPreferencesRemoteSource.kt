/*
 * One suspend call that exchanges an auth token for a CcpaResult.
 */
package valsavik.ccpa

import valsavik.result.CcpaResult

/** Fetches the address of the account's CCPA preferences page (also named CcpaPreferencesBehavior). */
interface CcpaPreferencesRemoteSource {
    suspend fun fetchCcpaPreferences(authToken: String): CcpaResult
}
