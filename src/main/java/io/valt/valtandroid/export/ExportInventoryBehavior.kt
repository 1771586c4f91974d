/*
 * As an operator, invoke lets a caller run it as behavior(source, surface); analyticsContext may
 * be left out and is then null.
 */
package io.valt.valtandroid.export

import valsavik.analytics.ActionSurface
import io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory.BaseInventoryDataSourceLocal

/** Asks to confirm, then exports the vault to a CSV file and shares it. */
interface ExportInventoryBehavior {
    operator fun invoke(source: BaseInventoryDataSourceLocal, actionSurface: ActionSurface, analyticsContext: String? = null)
}
