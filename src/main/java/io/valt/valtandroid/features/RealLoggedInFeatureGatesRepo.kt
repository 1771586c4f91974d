package io.valt.valtandroid.features

import android.annotation.SuppressLint
import valsavik.ccpa.isCcpaPreferencesGateOn
import valsavik.featureflags.AccountLimitHiddenGate
import valsavik.featureflags.AutofillDisabledGate
import valsavik.featureflags.PasswordsDeprecationStartGate
import valsavik.featureflags.RequestParams
import valsavik.featureflags.V2PlatformParams
import valsavik.featureflags.VariantChooser
import valsavik.featureflags.getFlagValue
import valsavik.gating.FlagValue
import valsavik.interactor.AuthFeatureGatesInteractor
import valsavik.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Gates from the logged-out repo are delegated; only the logged-in gates are held here.
 */
@SuppressLint("CheckResult")
class RealLoggedInFeatureGatesRepo(
    private val interactor: AuthFeatureGatesInteractor,
    private val loggedOutFeatureGatesRepo: LoggedOutFeatureGatesRepo,
    private val androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
    private val dispatcher: CoroutineDispatcher
) : LoggedInFeatureGatesRepo, LoggedOutFeatureGatesRepo by loggedOutFeatureGatesRepo {

    /**
     * Every gate defaults to false, which is what callers see before the first load or after a
     * failed one.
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

    private suspend fun refreshAllGates() {
        // Offline means no refresh and no error, so cached values remain.
        if (!androidFeaturesDataSource.hasConnectedNetwork()) return
        runCatching {
            Logger.info("[START] Refresh auth feature gates")
            // Blocks on the refresh result; a failure is logged and the completion log is skipped.
            interactor.refresh().blockingAwait()
        }.onFailure { t ->
            run { Logger.error(t) }
            return
        }
        runCatching {
            Logger.info("[COMPLETE] Auth feature gates refreshed")
        }.onFailure { t ->
            run { Logger.error(t) }
        }
    }

    private fun updateAccountLimitHiddenFeatureGate() {
        getFlagValue(
            interactor,
            AccountLimitHiddenGate.get()
        ).apply {
            isAccountLimitHidden = this == FlagValue.ON
        }
    }

    /**
     * Reads whatever the interactor currently holds, which may be stale if the background refresh
     * is still running.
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
        getFlagValue(
            interactor,
            AutofillDisabledGate.get()
        ).apply {
            isAutofillDisabled = this == FlagValue.ON
        }
    }

    private fun updateAutofillV2FeatureGate() {
        getFlagValue(
            interactor,
            RequestParams.get()
        ).apply {
            // Autofill V2 is taken from the RequestParams flag, the same one loadFeatureGates uses
            // to test for cached values.
            isAutofillV2Enabled = this == FlagValue.ON
        }
    }

    private fun updateCCPAPreferencesFeatureGate() {
        // Delegates the check to the CCPA helper rather than comparing to FlagValue.ON here.
        isCCPAPreferencesEnabled = isCcpaPreferencesGateOn(interactor)
    }

    private fun updatePasswordsDeprecationStartFeatureGate() {
        getFlagValue(
            interactor,
            PasswordsDeprecationStartGate.get()
        ).apply {
            isPasswordsDeprecationStartEnabled = this == FlagValue.ON
        }
    }

    private fun updatePasswordsReadOnlyFeatureGate() {
        getFlagValue(
            interactor,
            VariantChooser.get()
        ).apply {
            // Read-only passwords are taken from the VariantChooser flag.
            isPasswordsReadOnlyEnabled = this == FlagValue.ON
        }
    }

    private fun updateSharingFeatureGate() {
        getFlagValue(
            interactor,
            V2PlatformParams.get()
        ).apply {
            // Sharing is taken from the V2PlatformParams flag.
            isSharingEnabled = this == FlagValue.ON
        }
    }

    override suspend fun loadFeatureGates() {
        runCatching {
            Logger.info("[LOADING] auth feature gates")
            // A non-null RequestParams value is treated as proof that gates were fetched before.
            getFlagValue(interactor, RequestParams.get()).apply {
                if (this != null) {
                    // Gate values already present: refresh them in the background
                    GlobalScope.launch(dispatcher) {
                        refreshAllGates()
                    }
                } else {
                    // No gate values yet: wait for the refresh
                    Logger.info("Waiting for authenticated feature gates...")
                    // First run waits for the network refresh so the gates reflect server values;
                    // offline, this returns at once and all gates stay false.
                    refreshAllGates()
                }
            }
        }.onFailure { t ->
            run { Logger.error(t) }
            // A failure while checking or refreshing leaves every gate at its previous value.
            return
        }
        // Reflect feature gates in app
        runCatching {
            // Failures here are logged only; gates set before the throwing update keep their new
            // values.
            updateAllCurrentFeatureGates()
        }.onFailure { t ->
            run { Logger.error(t) }
        }
    }
}
