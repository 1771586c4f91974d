/*
 * Declares the root-level dependency graph that the rest of the app reads through the global
 * rootProvider. As a CoordinatorProvider of RootCoordinator it supplies the coordinator that
 * removeInvalidFragments relaunches after pruning fragments. The remaining members expose local
 * data sources, use cases, analytics, crash reporting, the account dispatcher and export file
 * creation. Implementations decide whether each getter returns a shared or a fresh instance.
 */
package app.di

import app.sentry.SentryWrapper
import valsavik.account.Dispatcher
import valsavik.analytics.DiagnosticEventLogger
import valsavik.crashreporting.CrashReporterManager
import valsavik.export.ExportFileCreator
import dagger.Lazy
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.data.DeviceInfoDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.EligibilityDataSourceLocal
import io.valt.valtandroid.notifications.NotificationsDataSourceLocal
import io.valt.valtandroid.notifications.SubscribeToNotificationsUseCase
import io.valt.valtandroid.recovery.VerifyEnrolledDeviceUseCase
import io.valt.valtandroid.scoping.CoordinatorProvider
import io.valt.valtandroid.scoping.RootCoordinator

/**
 * Properties and getter functions are mixed here; both are read the same way by callers.
 */
interface RootProvider : CoordinatorProvider<RootCoordinator> {
    fun getAndroidFeaturesDataSource(): AndroidFeaturesDataSourceLocal
    fun getDeviceInfoDataSource(): DeviceInfoDataSourceLocal
    val measureMarker: valsavik.measure.MeasureMarker
    fun getSubscribeToNotificationsUseCase(): SubscribeToNotificationsUseCase
    /**
     * A dagger Lazy, so the SentryWrapper is created only on the first get() and that instance is
     * reused after.
     */
    val sessionProvider: Lazy<SentryWrapper>
    fun analyticsReporter(): valsavik.analytics.AnalyticsReporter
    fun getVerifyEnrolledDeviceUseCase(): VerifyEnrolledDeviceUseCase
    fun getAutoLockDataSource(): AutoLockDataSourceLocal
    fun getEligibilityDataSource(): EligibilityDataSourceLocal
    fun getNotificationsDataSource(): NotificationsDataSourceLocal
    fun getTelemetryLogger(): DiagnosticEventLogger
    val crashReporterManager: CrashReporterManager
    /**
     * Typed as Dispatcher from the account package.
     */
    val accountProvider: Dispatcher
    fun getExportFileCreator(): ExportFileCreator
}
