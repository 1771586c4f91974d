/*
 * Base for ineligible-scope coordinators, joining a coordinator over the ineligible account data
 * source with IneligibleActions.
 */
package io.valt.valtandroid.scoping.authenticated.ineligible

import io.valt.valtandroid.data.authenticated.ineligible.IneligibleAccountDataSourceLocal
import io.valt.valtandroid.scoping.Coordinator

abstract class IneligibleCoordinator(
    dataSource: IneligibleAccountDataSourceLocal,
) : Coordinator<IneligibleAccountDataSourceLocal>(dataSource), IneligibleActions
