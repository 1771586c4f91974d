/*
 * Serves the logged-out feature gates by forwarding the material design and one-time password
 * flags to the local data source. It also refreshes the no-auth gating session. loadFeatureGates
 * only starts a GlobalScope coroutine on the given dispatcher and returns at once, so callers
 * never wait for the refresh to finish.
 */
package io.valt.valtandroid.features

import android.annotation.SuppressLint
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.logging.Logger
import io.reactivex.rxjava3.core.Completable
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class RealLoggedOutFeatureGatesRepo(
    private val featureGatesDataSourceLocal: FeatureGatesDataSourceLocal,
    private val interactor: NoAuthFeatureGatingInteractor,
    private val androidFeaturesDataSource: AndroidFeaturesDataSourceLocal,
    private val dispatcher: CoroutineDispatcher
) : LoggedOutFeatureGatesRepo {

    override var isMaterialDesignEnabled: Boolean
        get() = featureGatesDataSourceLocal.isMaterialDesignEnabled
        set(value) {
            featureGatesDataSourceLocal.isMaterialDesignEnabled = value
        }

    override val isOneTimePasswordEnabled: Boolean
        get() = featureGatesDataSourceLocal.isOneTimePasswordEnabled

    override suspend fun loadFeatureGates() {
        GlobalScope.launch(dispatcher) {
            // With no connected network, nothing is fetched and nothing is logged.
            if (!androidFeaturesDataSource.hasConnectedNetwork()) return@launch
            runCatching {
                Logger.info("[START] Refresh noauth feature gates")
                // Blocks a dispatcher thread until the session Completable ends. An error is
                // logged and ends the coroutine before the completion log.
                interactor.session.blockingAwait()
            }.onFailure { t ->
                run { Logger.error(t) }
                return@launch
            }
            runCatching {
                Logger.info("[COMPLETE] Noauth feature gates refreshed")
            }.onFailure { t ->
                run { Logger.error(t) }
            }
        }
    }
}
