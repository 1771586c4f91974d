/*
 * Runs the signed-in phase of the app and sends the user to the eligible or ineligible flow.
 * initialize() loads feature gates while blocking the caller, mounts the eligible coordinator if
 * the stored state is already eligible, then starts background jobs for notifications, account
 * refresh, the eligibility check and the device HID fetch. launch() shows the authenticated screen
 * and collects the eligibility flow, passing each state to processEligibility. onDestroy cancels
 * every job, clears the eligibility data and stops observing the process lifecycle. Process start
 * and stop are forwarded to the metrics uploader.
 */
package io.valt.valtandroid.scoping.authenticated

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import valsavik.analytics.SessionUploader
import valsavik.eligibility.EligibilityState
import valsavik.enrollment.hasLegacyEnrollment as hasStoredCredentials
import valsavik.eligibility.isIneligible
import valsavik.keyset.SecurePreferences
import valsavik.logging.Logger
import valsavik.di.ViewHost
import io.valt.valtandroid.data.authenticated.AuthenticatedDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.FetchDeviceHidUseCase
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.launch.onboarding.AccountAuthenticatedScreen
import io.valt.valtandroid.notifications.SubscribeToNotificationsUseCase
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.authenticated.eligible.EligibleDependencies
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleDependencies
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RealAccountAuthenticatedCoordinator(
    private val viewHost: ViewHost,
    dataSource: AuthenticatedDataSourceLocal,
    private val clientMetricsReporter: SessionUploader,
    private val subscribeToNotifications: SubscribeToNotificationsUseCase,
    private val reportAppInfo: ReportAppInfoUseCase,
    private val fetchDeviceHid: FetchDeviceHidUseCase,
    private val eligibleFactory: EligibleDependencies.Factory,
    private val ineligibleFactory: IneligibleDependencies.Factory,
    private val ensureEligibility: EnsureEligibilityUseCase,
    private val refreshAccount: RefreshAccountUseCase,
    private val eligibilityDataSourceLocal: EligibilityDataSourceLocal,
    private val verifyEnrolledDevice: VerifyEnrolledDeviceUseCase,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    private val normalPreferences: SecurePreferences,
    private val encryptedPreferences: SecurePreferences,
    private val defaultDispatcher: CoroutineDispatcher,
) : AccountAuthenticatedCoordinator(dataSource), DefaultLifecycleObserver {
  /**
   * These jobs run in GlobalScope, which nothing cancels on its own, so the handles are kept for
   * onDestroy to cancel.
   */
  private var notificationsJob: Job? = null
  private var refreshAccountJob: Job? = null
  private var eligibilityJob: Job? = null
  private var eligibilityStateJob: Job? = null
  private var fetchDeviceHidJob: Job? = null

  override fun initialize() {
    // runBlocking holds the calling thread until the feature gates are loaded and any eligible
    // mount is done, so both are in place before initialize returns and the background jobs start.
    runBlocking(defaultDispatcher) {
      Logger.i("Loading feature gates...")
      loggedInFeatureGatesRepo.loadFeatureGates()
      Logger.i("Feature gates loaded")

      // Mount the eligible coordinator right away when the stored state is already eligible
      if (eligibilityDataSourceLocal.eligibilityState == EligibilityState.ELIGIBLE) {
        // The stored state is ELIGIBLE here, so processEligibility takes its eligible branch.
        processEligibility(eligibilityDataSourceLocal.eligibilityState)
      }
    }

    // The observer is registered on the process-wide lifecycle, so onStart and onStop follow the
    // whole app moving between foreground and background, not a single screen.
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    // These jobs run in the global scope, independent of the screen's lifecycle
    val appScope = GlobalScope
    notificationsJob = appScope.launch(defaultDispatcher) {
      subscribeToNotifications(dataSource)
    }
    refreshAccountJob = appScope.launch(defaultDispatcher) {
      refreshAccount(dataSource.authToken)
    }
    eligibilityJob = appScope.launch(defaultDispatcher) {
      ensureEligibility()
    }
    fetchDeviceHidJob = appScope.launch(defaultDispatcher) {
      fetchDeviceHid(dataSource.authToken)
    }
  }

  override fun launch() {
    viewHost.transitionTo { AccountAuthenticatedScreen() }

    Logger.i("Waiting for eligibility response")
    // Collection runs until onDestroy cancels eligibilityStateJob, so each later state change is
    // routed as well. A repeated state can reach processEligibility more than once, and the
    // registerChild check further down covers that on the ineligible path.
    eligibilityStateJob = GlobalScope.launch(defaultDispatcher) {
      eligibilityDataSourceLocal.eligibilityStateFlow.collect { eligibilityState ->
        Logger.i("Eligibility changed to $eligibilityState")
        processEligibility(eligibilityState)
      }
    }
  }

  override fun onDestroy() {
    eligibilityJob?.cancel()
    eligibilityStateJob?.cancel()
    notificationsJob?.cancel()
    refreshAccountJob?.cancel()
    fetchDeviceHidJob?.cancel()
    // Cancellation of the jobs is requested before their shared eligibility data is cleared and
    // purged.
    ensureEligibility.clearData()
    eligibilityDataSourceLocal.purge()
    // A failure while removing the observer is reported as non-fatal and not thrown, so teardown
    // still finishes.
    try {
      ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
      Logger.i("Removed lifecycle observer: $this")
    } catch (e: Throwable) {
      Logger.reportNonFatal(e)
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    // reportAppInfo finishes before the uploader is marked as foregrounded, because both run in
    // order inside one coroutine.
    owner.lifecycleScope.launch {
      reportAppInfo()
      clientMetricsReporter.setForegrounded(true)
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    owner.lifecycleScope.launch {
      clientMetricsReporter.setForegrounded(false)
    }
  }

  /**
   * A state that is neither ELIGIBLE nor matched by isIneligible changes nothing, and the current
   * screen stays.
   */
  suspend fun processEligibility(eligibilityState: EligibilityState) {
    if (eligibilityState == EligibilityState.ELIGIBLE) {
      transitionTo(viewHost, eligibleFactory.create())
    } else if (isIneligible(eligibilityState)) {
      proceedToIneligibleCoordinator()
    }
  }

  private suspend fun proceedToIneligibleCoordinator() {
    // If stored credentials exist and the device passes verification, ineligibility is handed to
    // the eligible coordinator instead. In every other case, control falls through to the
    // ineligible child.
    if (hasStoredCredentials(normalPreferences, encryptedPreferences)) {
      if (verifyEnrolledDevice()) {
        Logger.i("Allowing BaseInventory to address ineligibility")
        transitionTo(viewHost, eligibleFactory.create())
        return
      }
    }
    // It's possible processEligibility() will be called twice, so we should guard against that
    if (registerChild(ineligibleFactory.create())) {
      if (eligibilityDataSourceLocal.isDowngrade()) {
        Logger.i("Account is no longer eligible")
      } else {
        Logger.i("Account is not eligible")
      }
      launchChild()
    }
  }
}
