/*
 * Holds, as public read-only properties, the analytics reporter, migration and inventory use
 * cases, local data sources, feature gate repositories, sharing and password DAOs and secure
 * preferences, all supplied through the constructor.
 */
package io.valt.valtandroid.debug

import valsavik.analytics.AnalyticsReporter
import valsavik.keyset.SecurePreferences
import valsavik.account2.PasswordDao
import valsavik.sharing3.PendingSharesDao
import valsavik.sharedfolders.SharingAccessDao
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.usecase.UpdateInventoryUseCase
import io.valt.valtandroid.scoping.MigrateToV220UseCase

/**
 * Nothing is built or checked here; each value is stored as passed, so whoever constructs this
 * class decides which instances debug code shares.
 */
class DebugDependencies
constructor(
  val analyticsReporter: AnalyticsReporter,
  val migrateToV220UseCase: MigrateToV220UseCase,
  val updateInventoryUseCase: UpdateInventoryUseCase,
  val popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
  val dataSource: InventoryDataSourceLocal,
  val loggedOutFeatureGatesRepo: LoggedOutFeatureGatesRepo,
  val loggedInFeatureGateRepo: LoggedInFeatureGatesRepo,
  val pendingSharesDao: PendingSharesDao,
  val accountDao: PasswordDao,
  val sharingAccessDao: SharingAccessDao,
  val normalPreferences: SecurePreferences,
)
