/*
 * Declares the contract for inventory-scoped dependencies: accessors for the data sources,
 * behaviors, reporters and feature-gate repositories that inventory code uses, plus a nested
 * Factory that builds an instance. Callers in this package obtain an instance through
 * inventoryDependencies(). That function first checks for a cached valid account, an eligible
 * account and an enrolled device, then casts the result of providerFor for this interface. If any
 * of those steps fails, it throws IllegalStateException.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active

import valsavik.analytics.AnalyticsReporter
import valsavik.analytics.SessionUploader
import valsavik.di.ViewHost
import valsavik.database.NoteDao
import valsavik.eligibility.VerifyEmailDataSourceRemote
import valsavik.keyset.PasswordGenerator
import valsavik.keyset.StringProvider
import valsavik.ccpa.CcpaPreferencesRemoteSource as CcpaPreferencesBehavior
import io.valt.valtandroid.autofill.AutofillDataSourceLocal
import io.valt.valtandroid.autofill.FillAutofillFieldsBehavior
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.AutoLockDataSourceLocal
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.debug.DebugDependencies
import io.valt.valtandroid.export.ExportInventoryBehavior
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.features.LoggedOutFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.presentation.addEditCard.AddEditCardDependencies
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemDependencies
import io.valt.valtandroid.inventory.presentation.itemList.ItemListActionBehavior
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareBehavior
import io.valt.valtandroid.inventory.presentation.sharing.pending.PendingShareBehavior
import io.valt.valtandroid.inventory.presentation.sharing.shareMember.ShareMemberBehavior
import io.valt.valtandroid.inventory.presentation.viewItem.InventoryItemViewStateMapper
import io.valt.valtandroid.inventory.usecase.UpdateInventoryItemUseCase
import io.valt.valtandroid.scoping.CoordinatorProvider
import io.valt.valtandroid.scoping.authenticated.UpgradeToFreemiumPaintedDoorTrialUseCase

/**
 * Through CoordinatorProvider it also supplies InventoryCoordinator instances, whose constructor
 * takes the same InventoryDataSourceLocal type that dataSource() returns.
 */
interface InventoryDependencies : CoordinatorProvider<InventoryCoordinator> {
    fun dataSource(): InventoryDataSourceLocal
    fun viewHost(): ViewHost
    fun analyticsReporter(): AnalyticsReporter
    fun clientMetricsReporter(): SessionUploader
    fun itemReducer(): InventoryItemViewStateMapper
    fun updateInventoryItemUseCase(): UpdateInventoryItemUseCase
    fun addEditItemDependencies(): AddEditItemDependencies
    fun addEditCardDependencies(): AddEditCardDependencies
    fun itemListActionBehavior(): ItemListActionBehavior
    fun exportInventoryBehavior(): ExportInventoryBehavior
    fun autofillDataSource(): AutofillDataSourceLocal
    fun autofillDao(): NoteDao
    fun fillAutofillFieldsBehavior(): FillAutofillFieldsBehavior
    /**
     * The return type is CcpaPreferencesRemoteSource, imported under the alias
     * CcpaPreferencesBehavior.
     */
    fun ccpaPreferencesBehavior(): CcpaPreferencesBehavior
    fun debugDependencies(): DebugDependencies
    /**
     * Returns the logged-out gate repository type, while the next two accessors share the
     * LoggedInFeatureGatesRepo type; nothing in this interface requires those two to return the
     * same instance.
     */
    fun noAuthFeatureGatesRepo(): LoggedOutFeatureGatesRepo
    fun authFeatureGatesRepo(): LoggedInFeatureGatesRepo
    fun loggedInFeatureGatesRepo(): LoggedInFeatureGatesRepo
    fun autoLockDataSource(): AutoLockDataSourceLocal
    fun popularSitesRepo(): PopularSitesDataSourceLocal
    fun createShareBehavior(): CreateShareBehavior
    fun verifyEmailDataSourceRemote(): VerifyEmailDataSourceRemote
    fun pendingShareBehavior(): PendingShareBehavior
    fun passwordGenerator(): PasswordGenerator
    fun resourceProvider(): StringProvider
    fun shareMemberBehavior(): ShareMemberBehavior
    fun upgradeToFreemiumTrial(): UpgradeToFreemiumPaintedDoorTrialUseCase

    /**
     * Builds an InventoryDependencies; MergedInventoryDependencies.Factory extends it, so that
     * factory is usable wherever this one is expected.
     */
    interface Factory {
        fun create(): InventoryDependencies
    }
}
