/*
 * Turns each inventory list emitted by a flow into a SettingsPresenter state update that sets
 * passwordCount to the list's size.
 */
package io.valt.valtandroid.settings

import valsavik.folder.InventoryItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates inventory count in SettingsPresenter state.
 */
internal class InventoryCountCollector(
  private val presenter: SettingsPresenter,
) : FlowCollector<List<InventoryItem>> {
  override suspend fun emit(value: List<InventoryItem>) {
    presenter.updateStateFromCollector {
      copy(passwordCount = value.size)
    }
  }
}
