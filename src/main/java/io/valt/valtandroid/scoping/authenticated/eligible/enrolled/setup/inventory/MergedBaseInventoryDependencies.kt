/*
 * Combines BaseInventoryDependencies and its Factory into a merged type that adds no members.
 */
package io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory

interface MergedBaseInventoryDependencies : BaseInventoryDependencies {
    interface Factory : BaseInventoryDependencies.Factory
}
