/*
 * Receives the ItemListAction values sent by the view holders' click listeners.
 */
package valsavik.inventory.list.viewstate

interface ItemActionHandler {
    fun onAction(action: ItemListAction)
}
