/*
 * Turns a list of inventory row states into RecyclerView rows. setItems stores a filtered copy of
 * the incoming list and redraws. getItemViewType reports each row's ListItemViewType ordinal, and
 * onCreateViewHolder maps that ordinal back to the enum to inflate the matching binding and
 * holder. onBindViewHolder then hands the row state and the shared action handler to that holder.
 */
package app.inventory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import valsavik.viewbinding.InventoryHeaderItemBinding
import valsavik.viewbinding.InventoryHeaderSuggestionItemBinding
import valsavik.viewbinding.InventoryItemViewBinding
import valsavik.viewbinding.InventoryPendingShareViewBinding
import valsavik.viewbinding.InventorySuggestionItemViewBinding
import valsavik.inventory.list.viewstate.ItemActionHandler
import valsavik.inventory.list.viewstate.ItemViewHolder
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.viewstate.ListItemViewType
import io.valt.valtandroid.features.LoggedInFeatureGatesRepo

/**
 * Recycler view adapter for inventory list items
 */
class ListItemAdapter(
    private val actionHandler: ItemActionHandler,
    private val loggedInFeatureGatesRepo: LoggedInFeatureGatesRepo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned copy of the rows on screen. Only setItems replaces its contents, and the count, view
     * type and bind methods all read it by position.
     */
    private val items: MutableList<ListItemViewState> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<out ListItemViewState> {
        // The Int here is the ordinal from getItemViewType, so indexing entries recovers the same
        // enum value. Because the when is exhaustive, each enum entry needs a branch.
        val viewType = ListItemViewType.entries[viewType]
        return when (viewType) {
            ListItemViewType.INVENTORY_ITEM_LIST_ITEM -> {
                // Inflated with attachToParent false because RecyclerView adds the holder's view
                // to the parent itself.
                val itemViewBinding =
                    InventoryItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder.InventoryItemViewHolder(itemViewBinding)
            }
            ListItemViewType.SUGGESTION_LIST_ITEM -> {
                val inventorySuggestionItemViewBinding =
                    InventorySuggestionItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder.PopularSiteViewHolder(inventorySuggestionItemViewBinding)
            }
            ListItemViewType.INVENTORY_ITEM_LIST_ITEM_HEADER -> {
                val inventoryHeaderItemBinding =
                    InventoryHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder.TextItemViewHolder(inventoryHeaderItemBinding)
            }
            ListItemViewType.SUGGESTION_LIST_ITEM_HEADER -> {
                val inventoryHeaderSuggestionItemBinding =
                    InventoryHeaderSuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder.ActionItemViewHolder(inventoryHeaderSuggestionItemBinding)
            }
            ListItemViewType.PENDING_SHARE_LIST_ITEM -> {
                val inventoryPendingShareViewBinding =
                    InventoryPendingShareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder.PendingShareViewHolder(inventoryPendingShareViewBinding)
            }
        }
    }

    fun setItems(newListItems: List<ListItemViewState>) {
        var listItems = newListItems
        // With the gate on, suggestion rows and their header are dropped here, so neither
        // suggestion view type reaches onCreateViewHolder.
        if (loggedInFeatureGatesRepo.isPasswordsReadOnlyEnabled) {
            val readOnlyNewList = mutableListOf<ListItemViewState>()
            newListItems.forEach {
                //skip suggestions when passwords are read-only
                if (it.viewType != ListItemViewType.SUGGESTION_LIST_ITEM && it.viewType != ListItemViewType.SUGGESTION_LIST_ITEM_HEADER) {
                    readOnlyNewList.add(it)
                }
            }
            listItems = readOnlyNewList
        }

        // List equality compares element by element, so passing an identical list again skips the
        // clear and the redraw.
        if (items != listItems) {
            items.clear()
            items.addAll(listItems)
            // Every row is rebound, since no per-item change set is computed.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

    /**
     * The cast relies on each row state's viewType leading to the holder class built for it in
     * onCreateViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) =
        (viewHolder as ItemViewHolder<ListItemViewState>).bind(items[position], actionHandler)
}
