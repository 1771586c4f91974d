/*
 * Switches the app between a logged-out flow and an authenticated flow for the current account,
 * building each from its factory and handing it to the view host. Construction starts feature-gate
 * loading in the background, registers two analytics loggers, calls protectData on the auto-lock
 * source, and blocks until the V220 migration finishes. initialize registers process lifecycle
 * observers and picks the starting flow from whether a valid account exists. Reset and sign-out
 * run on the IO dispatcher, revoke the stored token, delete two preference keys, then call destroy
 * on the main thread. onDestroy clears the task and returns to the logged-out flow.
 */
package io.valt.valtandroid.scoping

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import valsavik.analytics.AnalyticsLogger
import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.ActionSurface
import valsavik.analytics.EventAction
import valsavik.analytics.PredefinedEventLogger
import valsavik.account.Dispatcher
import valsavik.auth.AuthenticationCallback
import valsavik.di.ResetAccountDataSource
import valsavik.di.ViewHost
import valsavik.keyset.SecurePreferences
import app.di.AuthTokenRevoker
import valsavik.logging.Logger
import merge.isRunningTest
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.export.ExportCleanupObserver
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo
import io.valt.valtandroid.scoping.authenticated.AccountAuthenticatedDependencies
import io.valt.valtandroid.scoping.loggedout.LoggedOutDependencies
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class RootCoordinator internal constructor(
    private val viewHost: ViewHost,
    dataSource: DeviceInfoDataSourceLocal,
    private val loggedOutFeatureGatesRepo: LoggedOutFeatureGatesRepo,
    private val accountProvider: Dispatcher,
    private val exportCleanupObserver: ExportCleanupObserver,
    private val resetAccountDataSourceRemote: ResetAccountDataSource,
    private val revokeTokenDataSourceRemote: AuthTokenRevoker,
    private val loggedOutFactory: LoggedOutDependencies.Factory,
    private val authenticatedFactory: AccountAuthenticatedDependencies.Factory,
    private val analyticsReporter: AnalyticsReporter,
    private val dropboxAnalytics: AnalyticsLogger,
    private val udclLogger: PredefinedEventLogger,
    autoLockDataSource: AutoLockDataSourceLocal,
    migrateToV220: MigrateToV220UseCase,
    private val normalPreferences: SecurePreferences,
    private val ioDispatcher: CoroutineDispatcher,
) : Coordinator<DeviceInfoDataSourceLocal>(dataSource),
    AuthenticationCallback,
    DefaultLifecycleObserver {

    /**
     * Set to the remote reset result only inside resetAccount, and cleared to false by initialize,
     * authenticated and accountResetAcknowledged.
     */
    var accountWasReset: Boolean = false

    init {
        // Load feature gates
        GlobalScope.launch(ioDispatcher) {
            // A load failure is swallowed only when running tests; otherwise it is rethrown inside
            // the GlobalScope coroutine.
            try {
                loggedOutFeatureGatesRepo.loadFeatureGates()
            } catch (e: Throwable) {
                if (!isRunningTest()) {
                    throw e
                }
            }
        }

        // Init app analytics
        analyticsReporter.addLogger(dropboxAnalytics)
        analyticsReporter.addLogger(udclLogger)

        autoLockDataSource.protectData()

        // Run the V220 migration synchronously before continuing
        runBlocking { migrateToV220.invoke() }
    }

    private fun transitionToAuthenticated() {
        // checkNotNull throws IllegalStateException if the dispatcher reports no current account
        // at this point.
        val authenticatedDeps = authenticatedFactory.create(
            checkNotNull(accountProvider.getCurrentAccount()).accountId
        )
        transitionTo(viewHost, authenticatedDeps)
    }

    private fun transitionToLoggedOut() {
        // The coordinator itself is passed in, and it implements AuthenticationCallback.
        val loggedOutDeps = loggedOutFactory.create(this)
        transitionTo(viewHost, loggedOutDeps)
    }

    fun accountResetAcknowledged() {
        accountWasReset = false
        // The task is cleared before launchChild so the new child starts from an empty back stack.
        viewHost.clearTask()
        launchChild()
    }

    // -- AuthenticationCallback
    override fun authenticated() {
        accountWasReset = false
        Logger.info("Account has been authenticated")
        transitionToAuthenticated()
    }

    // -- Coordinator
    override fun initialize() {
        accountWasReset = false
        // Register for application lifecycle events
        ProcessLifecycleOwner.get().lifecycle.run {
            addObserver(exportCleanupObserver)
            addObserver(this@RootCoordinator)
        }
        // hasValidAccount alone chooses the first flow, with no network call here.
        if (accountProvider.hasValidAccount()) {
            Logger.info("Account was previously authenticated")
            transitionToAuthenticated()
        } else {
            Logger.info("Account needs to be authenticated")
            transitionToLoggedOut()
        }
    }

    override fun launch() {
        launchChild()
    }

    override fun onDestroy() {
        viewHost.clearTask()
        transitionToLoggedOut()
    }

    // -- DefaultLifecycleObserver
    override fun onStart(owner: LifecycleOwner) {
        // ProcessLifecycleOwner sends onStart each time the app comes to the foreground, so this
        // logs one launch event per foreground entry.
        analyticsReporter.log(EventAction.LAUNCH, "device", ActionSurface.LAUNCH)
    }

    fun resetAccount(authToken: String) {
        GlobalScope.launch(ioDispatcher) {
            accountWasReset = true
            // The early true is overwritten by the remote result. If the call returns false, an
            // error is shown and the flag ends false, but sign-out still runs in both cases.
            accountWasReset = resetAccountDataSourceRemote.resetAccount(authToken)
            if (!accountWasReset) {
                viewHost.showErrorMessage(Exception("Reset account failed"))
            }
            signoutAccount()
        }
    }

    fun signoutAccount() {
        /**
         * Launch a coroutine with a context of the IO dispatcher.
         */
        GlobalScope.launch(ioDispatcher) {
            Logger.info("Signing out of account")
            // A null or blank token only skips remote revocation. Both keys below are still
            // deleted.
            val authToken = normalPreferences.getString("dbx_passwords_access_token", null)
            if (!authToken.isNullOrBlank()) {
                revokeTokenDataSourceRemote.revokeToken(authToken)
            } else {
                Logger.info("No auth token found when try to revoke token remotely")
            }

            // Delete the normalPreference key for dbx_passwords_first_card_modal_shown
            normalPreferences.deleteKey("dbx_passwords_first_card_modal_shown")
            normalPreferences.deleteKey("dbx_passwords_access_token")

            // Call RootCoordinator.destroy on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                destroy()
            }
        }
    }
}
