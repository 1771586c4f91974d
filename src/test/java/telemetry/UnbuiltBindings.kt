/*
 * Stands in for four app interfaces in tests through one shared object, so a single instance can
 * be passed wherever any of them is needed. Each call either does nothing, writes a debug line,
 * reports fixed false flags, or throws through one helper. Because it is an object, any state
 * written to it lasts for the whole test process.
 */
package telemetry

import io.reactivex.rxjava3.core.Completable
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import valsavik.crashreporting.CrashReporterManager
import valsavik.analytics.PredefinedEventLogger
import valsavik.featuregate2.NoAuthFeatureGatingInteractor
import valsavik.gating.FeatureGateBase
import valsavik.gating.FeatureState
import valsavik.gating.FeatureVariant
import valsavik.gating.NoAuthFeatureGate
import valsavik.logging.Logger

/**
 * For the gate tests: stands in for the UDCL event logger, the no-auth gating and the crash reporter where no real one
 * is wanted. UDCL events and crash attributes are dropped (its signed-in gates read off); every other
 * call fails with [IllegalStateException].
 */
object UnbuiltBindings : PredefinedEventLogger, NoAuthFeatureGatingInteractor, CrashReporterManager, LoggedInFeatureGatesRepo {

    /**
     * The return type is Nothing, so both gate lookups below can use it as an expression of any
     * FeatureState type. The message names what was asked for, for example "No-auth gating is not
     * in the build yet".
     */
    private fun unbuilt(what: String): Nothing = throw IllegalStateException("$what is not in the build yet")

    /**
     * Only writes a debug line with the event name. The account, analytics id and other arguments
     * are ignored, and null is accepted wherever the signature allows it.
     */
    override suspend fun log(accountId: String?, analyticsId: String?, eventName: String, eventAction: String,
                             eventObject: String, actionSurface: String?, context: String?) {
        Logger.debug("UDCL event $eventName not logged: no UDCL writer in the build yet")
    }

    /**
     * A getter, so each read builds a new error Completable. The failure reaches a caller only
     * when it subscribes, so reading the property itself never throws.
     */
    override val session: Completable get() = Completable.error(IllegalStateException("No-auth gating is not in the build yet"))

    override fun <V> getGate(featureGate: FeatureGateBase<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant =
        unbuilt("No-auth gating")

    override fun <V> getGateByHolder(featureGate: NoAuthFeatureGate<V>): FeatureState<V> where V : Enum<V>, V : FeatureVariant =
        unbuilt("No-auth gating")

    /**
     * Lifecycle and crash-report calls accept any input, including a null user identifier, and
     * keep nothing.
     */
    override fun initialize() {}
    override fun start() {}
    override fun setRepositoryFeatureGates(repositoryName: String, featureGates: Map<String, String>) {}
    override fun setAttribute(attribute: String, value: String) {}
    override fun setDeviceId(deviceId: String) {}
    override fun setUserIdentifier(identifier: String?) {}

    /**
     * Every signed-in gate is fixed off, and loadFeatureGates below returns at once without
     * changing any of them.
     */
    override val isOneTimePasswordEnabled = false
    /**
     * The only writable member. A test that sets it changes it for every later user of this
     * singleton in the same process.
     */
    override var isMaterialDesignEnabled = false
    override suspend fun loadFeatureGates() {}
    override val isAccountLimitHidden = false
    override val isAutofillV2Enabled = false
    override val isCCPAPreferencesEnabled = false
    override val isSharingEnabled = false
    override val isPasswordsDeprecationStartEnabled = false
    override val isPasswordsReadOnlyEnabled = false
    override val isAutofillDisabled = false

}
