/*
 * Marker interface adding nothing beyond the base inventory contract.
 */
package io.valt.valtandroid.data.authenticated.eligible.enrolled.inventory

interface DowngradedAccountDataSourceLocal : BaseInventoryDataSourceLocal
