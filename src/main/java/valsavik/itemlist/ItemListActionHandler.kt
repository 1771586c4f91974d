/*
 * Implementers write only onItemListAction. The default onAction passes every row action to it
 * unchanged, so both entry points run the same code.
 */
package valsavik.itemlist

import valsavik.inventory.list.viewstate.ItemActionHandler
import valsavik.inventory.list.viewstate.ItemListAction

/**
 * A presenter that takes the list rows' clicks: the rows' [ItemActionHandler] under the presenter's name.
 */
interface ItemListActionHandler : ItemActionHandler {
    fun onItemListAction(action: ItemListAction)

    override fun onAction(action: ItemListAction) = onItemListAction(action)
}
