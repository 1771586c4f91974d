/*
 * Narrows inventory dependencies to a merged subtype with its own factory.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active

interface MergedInventoryDependencies : InventoryDependencies {
    interface Factory : InventoryDependencies.Factory
}
