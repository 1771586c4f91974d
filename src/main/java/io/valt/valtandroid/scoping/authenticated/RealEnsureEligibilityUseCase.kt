/*
 * Fetches the account's features with its auth token. The first time the account turns out
 * eligible on this device, it stores a device key pair. It then maps the answer to an eligibility
 * state and stores it. A failed request is returned as it is and writes nothing. clearData purges
 * the eligibility store.
 */
package io.valt.valtandroid.scoping.authenticated

import android.content.Context
import app.crypto2.CryptoService
import io.reactivex.rxjava3.core.Scheduler
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import valsavik.analytics.AnalyticsReporter
import valsavik.eligibility.EligibilityMapper
import valsavik.eligibility.EligibilityState
import valsavik.inventory.InventoryFactory
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import valsavik.network2.RequestRunner
import valsavik.network2.Result

class RealEnsureEligibilityUseCase(
    private val context: Context,
    private val authenticatedDataSourceLocal: AuthenticatedDataSourceLocal,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val requestRunner: RequestRunner,
    private val cryptoService: CryptoService,
    private val analyticsReporter: AnalyticsReporter,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences,
    private val scheduler: Scheduler,
) : EnsureEligibilityUseCase {
    override suspend fun invoke(): Result<EligibilityState> {
        // The request carries the account's current auth token; the request block's getFeaturesV2
        // answer is wrapped as Success.
        val result = requestRunner.executePaperRequest(authenticatedDataSourceLocal.authToken) { Result.Success(getFeaturesV2()) }
        if (result !is Result.Success) {
            Logger.info("Eligibility check failed")
            // A result that is not a Success is returned as a Failure, so the eligibility store
            // keeps whatever it held before.
            return result as Result.Failure
        }
        // requireEnabledValue below runs only when isEnabled is true; when it is false, no key
        // pair is made and only the mapped state is stored.
        val eligibility = result.value.eligibility
        // The device key pair is made once, with the passwords namespace, on the first eligible answer.
        if (eligibility.isEnabled && !InventoryFactory.isEnrolled(normalPreferences, encryptedPreferences)) {
            // Both preference stores go to the enrollment check. The path root and a new key pair
            // are stored before the state is mapped, so a throw here means no state is stored.
            eligibilityDataSourceLocal.persistEligibilityData(
                eligibility.requireEnabledValue().passwordsPathRoot,
                cryptoService.generateKeyPair(),
            )
        }
        val state = EligibilityMapper.map(result.value)
        eligibilityDataSourceLocal.setEligibilityState(state)
        return Result.Success(state)
    }

    override fun clearData() {
        eligibilityDataSourceLocal.purge()
    }
}
