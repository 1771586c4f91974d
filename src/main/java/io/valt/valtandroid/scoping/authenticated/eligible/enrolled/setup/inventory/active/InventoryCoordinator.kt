/*
 * Declares the abstract coordinator base for the inventory scope, built around the local inventory
 * data source.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.InventoryDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator

abstract class InventoryCoordinator(
    dataSource: InventoryDataSourceLocal,
) : Coordinator<InventoryDataSourceLocal>(dataSource)
