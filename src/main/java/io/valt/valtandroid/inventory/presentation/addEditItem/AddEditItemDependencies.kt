/*
 * Bundles the data sources, feature gates, password generator, analytics reporter and the delete
 * and update use cases needed by add/edit item code, so they can be passed as one constructor
 * argument. Every member except the dispatcher is exposed as a public property.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import valsavik.analytics.AnalyticsReporter
import kotlinx.coroutines.CoroutineDispatcher
import valsavik.keyset.PasswordGenerator
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.data.PopularSitesDataSourceLocal
import io.valt.valtandroid.inventory.usecase.DeleteInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.UpdateInventoryItemUseCase

class AddEditItemDependencies(
    val dataSource: InventoryDataSourceLocal,
    val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    val popularSitesDataSourceLocal: PopularSitesDataSourceLocal,
    val passwordGenerator: PasswordGenerator,
    val analyticsReporter: AnalyticsReporter,
    val deleteInventoryItemUseCase: DeleteInventoryItemUseCase,
    val updateInventoryItemUseCase: UpdateInventoryItemUseCase,
    private val dispatcher: CoroutineDispatcher,
)
