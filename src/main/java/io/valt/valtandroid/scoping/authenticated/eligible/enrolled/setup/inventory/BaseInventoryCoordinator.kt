/*
 * Ties the base inventory coordinator to Coordinator over BaseInventoryDataSourceLocal and passes
 * the data source straight to Coordinator's constructor.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator

abstract class BaseInventoryCoordinator(
    dataSource: BaseInventoryDataSourceLocal
) : Coordinator<BaseInventoryDataSourceLocal>(dataSource)
