/*
 * Holds, as read-only properties, the collaborators the add/edit card code works with: inventory
 * storage, the item update and delete use cases, feature gates, analytics, preferences and a
 * coroutine dispatcher.
 */
package io.valt.valtandroid.inventory.presentation.addEditCard

import valsavik.analytics.AnalyticsReporter
import kotlinx.coroutines.CoroutineDispatcher
import valsavik.keyset.SecurePreferences

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo
import io.valt.valtandroid.inventory.usecase.DeleteInventoryItemUseCase
import io.valt.valtandroid.inventory.usecase.UpdateInventoryItemUseCase

class AddEditCardDependencies(
    val dataSource: InventoryDataSourceLocal,
    val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo,
    val analyticsReporter: AnalyticsReporter,
    val deleteInventoryItemUseCase: DeleteInventoryItemUseCase,
    val updateInventoryItemUseCase: UpdateInventoryItemUseCase,
    val dispatcher: CoroutineDispatcher,
    val normalPreferences: SecurePreferences,

)
