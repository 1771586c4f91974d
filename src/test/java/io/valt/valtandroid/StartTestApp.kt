package io.valt.valtandroid

import android.app.Application
import android.content.Context
import androidx.biometric.BiometricManager
import app.di.RootProvider
import app.di.rootProvider
import com.squareup.moshi.Moshi
import io.valt.valtandroid.data.RealAndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import io.valt.valtandroid.data.RealDeviceInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealAutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.RealEligibilityDataSourceLocal
import io.valt.valtandroid.export.ExportCleanupObserver
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo
import io.valt.valtandroid.notifications.RealNotificationsDataSourceLocal
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.RealMigrateToV220UseCase
import io.valt.valtandroid.scoping.RootCoordinator
import io.valt.valtandroid.scoping.authenticated.RefreshAccountUseCase
import io.valt.valtandroid.scoping.loggedout.MergedLoggedOutDependencies
import io.valt.valtandroid.scoping.loggedout.RealLoggedOutCoordinator
import io.valt.valtandroid.scoping.loggedout.RequestAuthenticationUseCase
import io.valt.valtandroid.scoping.loggedout.VerifyAuthenticationUseCase
import io.valt.valtandroid.shared.ui.ViewHostRouter
import kotlinx.coroutines.Dispatchers
import valsavik.account.Dispatcher
import valsavik.analytics.AnalyticsDomain
import valsavik.analytics.AnalyticsEventType
import valsavik.analytics.DiagnosticEventLogger
import valsavik.analytics.PredefinedEventLogger
import valsavik.analytics.RealAnalyticsReporter
import valsavik.di.ResetAccountDataSource
import valsavik.keyset.PreferencesWrapper
import valsavik.keyset.SessionHandle
import valsavik.sharing.DevEventSeverity

/** Starts the app on a root graph of the real start-path classes, with no account and no server. */
class StartTestApp : Application() {
    override fun onCreate() {
        super.onCreate()
        rootProvider = StartGraph(this)
        rootProvider.coordinator().initialize()
    }
}

private class StartGraph(context: Context) : RootProvider {
    private val normalPreferences = PreferencesWrapper(context.getSharedPreferences("normal", Context.MODE_PRIVATE))
    private val encryptedPreferences = PreferencesWrapper(context.getSharedPreferences("encrypted", Context.MODE_PRIVATE))
    private val appInfo = RealAppInfoDataSourceLocal()
    private val deviceInfo = RealDeviceInfoDataSourceLocal(context, appInfo, normalPreferences)
    private val viewHost = ViewHostRouter(appInfo)
    private val autoLock = RealAutoLockDataSourceLocal(BiometricManager.from(context), normalPreferences)
    private val reporter = RealAnalyticsReporter(appInfo, normalPreferences, Dispatchers.IO)
    private val notifications = RealNotificationsDataSourceLocal(Moshi.Builder().build())
    private val androidFeatures = RealAndroidFeaturesDataSourceLocal(context)
    private val noAccount = object : Dispatcher {
        override fun getCurrentAccount() = null
        override fun purgeCurrentAccount() {}
        override fun hasValidAccount() = false
        override fun fetchAccount(accountId: String) = null
    }
    private val notEnrolled = object : VerifyEnrolledDeviceUseCase {
        override suspend fun invoke() = false
    }
    private val noEvents = object : PredefinedEventLogger {
        override suspend fun log(accountId: String?, analyticsId: String?, eventName: String, eventAction: String,
                                 eventObject: String, actionSurface: String?, context: String?) {}
    }
    private val noDiagnostics = object : DiagnosticEventLogger {
        override suspend fun logEvent(severity: DevEventSeverity, eventData: String, domain: AnalyticsDomain) {}
        override suspend fun logTypedEvent(severity: DevEventSeverity, eventType: AnalyticsEventType, domain: AnalyticsDomain) {}
    }
    private val noSignIn = object : SessionHandle {
        override fun getToken(): String? = null
        override fun close() {}
    }
    private val gates = object : LoggedOutFeatureGatesRepo {
        override val isOneTimePasswordEnabled = false
        override var isMaterialDesignEnabled = false
        override suspend fun loadFeatureGates() {}
    }
    private val root by lazy {
        RootCoordinator(
            viewHost, deviceInfo, gates, noAccount, object : ExportCleanupObserver {},
            object : ResetAccountDataSource { override suspend fun resetAccount(authToken: String) = false },
            object : app.di.AuthTokenRevoker { override suspend fun revokeToken(authToken: String) {} },
            { callback ->
                object : MergedLoggedOutDependencies {
                    val coordinator = RealLoggedOutCoordinator(
                        viewHost, deviceInfo, RequestAuthenticationUseCase(noSignIn, reporter),
                        VerifyAuthenticationUseCase(noSignIn, object : RefreshAccountUseCase {
                            override suspend fun invoke(authToken: String) {}
                        }, reporter, noDiagnostics, normalPreferences),
                        callback,
                    )
                    override fun coordinator() = coordinator
                }
            },
            { error("no account in this test") },
            reporter, noEvents, noEvents, autoLock,
            RealMigrateToV220UseCase(autoLock, noAccount, notEnrolled, normalPreferences, encryptedPreferences),
            normalPreferences, Dispatchers.IO,
        )
    }

    override fun coordinator(): RootCoordinator = root
    override fun getAndroidFeaturesDataSource() = androidFeatures
    override fun getDeviceInfoDataSource() = deviceInfo
    override fun getSubscribeToNotificationsUseCase() = error("not on the start path")
    override val sessionProvider get() = error("not on the start path")
    override fun analyticsReporter() = reporter
    override fun getVerifyEnrolledDeviceUseCase() = notEnrolled
    override fun getAutoLockDataSource() = autoLock
    override fun getEligibilityDataSource() = RealEligibilityDataSourceLocal(normalPreferences, encryptedPreferences, notEnrolled)
    override fun getNotificationsDataSource() = notifications
    override fun getTelemetryLogger() = noDiagnostics
    override val localSettings get() = error("not on the start path")
    override val syncManager get() = noAccount
    override fun getBiometricsController() = error("not on the start path")
}
