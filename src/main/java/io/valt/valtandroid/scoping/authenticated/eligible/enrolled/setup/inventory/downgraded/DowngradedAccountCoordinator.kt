/*
 * Declares the coordinator for a downgraded account. It is bound to a
 * DowngradedAccountDataSourceLocal and must also implement IneligibleActions, so it is driven
 * through that shared action interface.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.downgraded

import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.DowngradedAccountDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleActions

abstract class DowngradedAccountCoordinator(dataSource: DowngradedAccountDataSourceLocal) :
    Coordinator<DowngradedAccountDataSourceLocal>(dataSource), IneligibleActions
