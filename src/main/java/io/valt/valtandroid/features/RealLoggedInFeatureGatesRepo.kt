/*
 * Holds the logged-in feature gate flags and forwards the logged-out gates to the wrapped
 * logged-out repo. Each flag starts false and changes only when loadFeatureGates copies it from
 * the gate lookup. loadFeatureGates first checks whether the autofill V2 gate already has a value.
 * If it does, the session refresh runs in a background coroutine and the flags are set at once
 * from the current values. If it does not, the refresh is awaited before the flags are set.
 * Failures are only logged, so a flag read before or after a failed load can still be false.
 */
package io.valt.valtandroid.features

import android.annotation.SuppressLint
import valsavik.ccpa.isCcpaPreferencesGateOn
import valsavik.featureflags.AccountLimitHiddenGate
import valsavik.featureflags.AutofillDisableGate
import valsavik.featureflags.AutofillV2Gate
import valsavik.featureflags.DeprecationStartGate
import valsavik.featureflags.ReadOnlyGate
import valsavik.featureflags.SharingGate
import valsavik.featureflags.getFeatureGate
import valsavik.featuregate2.FeatureGateLookup
import valsavik.gating.FlagValue
import valsavik.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class RealLoggedInFeatureGatesRepo(
    private val interactor: FeatureGateLookup,
    private val loggedOutFeatureGatesRepo: LoggedOutFeatureGatesRepo,
    private val androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
    private val dispatcher: CoroutineDispatcher
) : LoggedInFeatureGatesRepo, LoggedOutFeatureGatesRepo by loggedOutFeatureGatesRepo {

    /**
     * Each flag below can be read by anyone but is written only by its update method, and any gate
     * value other than FlagValue.ON, including null, leaves it false.
     */
    override var isAccountLimitHidden = false
        private set

    override var isAutofillDisabled = false
        private set

    override var isAutofillV2Enabled = false
        private set

    override var isCCPAPreferencesEnabled = false
        private set

    override var isPasswordsDeprecationStartEnabled = false
        private set

    override var isPasswordsReadOnlyEnabled = false
        private set

    override var isSharingEnabled = false
        private set

    /**
     * Returns without fetching when no network is connected. Otherwise it blocks the current
     * thread until the lookup's session Completable ends. It runs on the caller's coroutine when
     * no gate values exist yet, and on dispatcher in GlobalScope otherwise.
     */
    private suspend fun refreshAllGates() {
        if (!androidFeaturesDataSource.hasConnectedNetwork()) return
        runCatching {
            Logger.info("[START] Refresh auth feature gates")
            interactor.session.blockingAwait()
        }.onFailure { t ->
            run { Logger.error(t) }
            // Leaves before the completion log, so that log is written only after a successful
            // refresh.
            return
        }
        runCatching {
            Logger.info("[COMPLETE] Auth feature gates refreshed")
        }.onFailure { t ->
            run { Logger.error(t) }
        }
    }

    private fun updateAccountLimitHiddenFeatureGate() {
        getFeatureGate(
            interactor,
            AccountLimitHiddenGate.accountLimitHiddenGate
        ).apply {
            isAccountLimitHidden = this == FlagValue.ON
        }
    }

    /**
     * Reads the current values from the lookup. When the refresh was launched in the background,
     * these can still be the values from before that refresh.
     */
    private fun updateAllCurrentFeatureGates() {
        updateAutofillV2FeatureGate()
        updateSharingFeatureGate()
        updateCCPAPreferencesFeatureGate()
        updateAccountLimitHiddenFeatureGate()
        updatePasswordsDeprecationStartFeatureGate()
        updatePasswordsReadOnlyFeatureGate()
        updateAutofillDisabledFeatureGate()
    }

    private fun updateAutofillDisabledFeatureGate() {
        getFeatureGate(
            interactor,
            AutofillDisableGate.autofillDisableGate
        ).apply {
            isAutofillDisabled = this == FlagValue.ON
        }
    }

    private fun updateAutofillV2FeatureGate() {
        getFeatureGate(
            interactor,
            AutofillV2Gate.autofillV2Gate
        ).apply {
            // Autofill V2 is the same flag loadFeatureGates uses to test for cached values.
            isAutofillV2Enabled = this == FlagValue.ON
        }
    }

    private fun updateCCPAPreferencesFeatureGate() {
        // The CCPA gate comes from a helper that returns a Boolean directly rather than a
        // FlagValue.
        isCCPAPreferencesEnabled = isCcpaPreferencesGateOn(interactor)
    }

    private fun updatePasswordsDeprecationStartFeatureGate() {
        getFeatureGate(
            interactor,
            DeprecationStartGate.deprecationStartGate
        ).apply {
            isPasswordsDeprecationStartEnabled = this == FlagValue.ON
        }
    }

    private fun updatePasswordsReadOnlyFeatureGate() {
        getFeatureGate(
            interactor,
            ReadOnlyGate.readOnlyGate
        ).apply {
            isPasswordsReadOnlyEnabled = this == FlagValue.ON
        }
    }

    private fun updateSharingFeatureGate() {
        getFeatureGate(
            interactor,
            SharingGate.sharingGate
        ).apply {
            isSharingEnabled = this == FlagValue.ON
        }
    }

    override suspend fun loadFeatureGates() {
        runCatching {
            Logger.info("[LOADING] auth feature gates")
            // A non-null autofill V2 value is treated as proof that gates were fetched before.
            getFeatureGate(interactor, AutofillV2Gate.autofillV2Gate).apply {
                // Example: on the first load the autofill V2 value is null, so the refresh is
                // awaited and the flags follow the fetched values. On a later load the value is
                // non-null, so the refresh is launched and this method returns after setting the
                // flags from the values already held.
                if (this != null) {
                    // Gate values already present: refresh them in the background
                    GlobalScope.launch(dispatcher) {
                        refreshAllGates()
                    }
                } else {
                    // No gate values yet: wait for the refresh
                    Logger.info("Waiting for authenticated feature gates...")
                    refreshAllGates()
                }
            }
        }.onFailure { t ->
            run { Logger.error(t) }
            // An exception while checking the gate or launching the refresh skips updating the
            // flags, so they keep their earlier values.
            return
        }
        // Reflect feature gates in app
        runCatching {
            // An exception in one update stops the updates after it in
            // updateAllCurrentFeatureGates order, and it is only logged.
            updateAllCurrentFeatureGates()
        }.onFailure { t ->
            run { Logger.error(t) }
        }
    }
}
