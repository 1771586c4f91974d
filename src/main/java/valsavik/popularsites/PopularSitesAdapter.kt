/*
 * A RecyclerView adapter that renders a mixed list of popular-site rows and manual-add rows from
 * one shared item layout. getItemViewType reports each item type's enum ordinal.
 * onCreateViewHolder maps that ordinal back to the matching holder, and onBindViewHolder casts the
 * holder by the item's class. These steps stay consistent only while each item's type agrees with
 * its class.
 */
package valsavik.popularsites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import valsavik.popularsites.PopularSitesListItem.Companion.ListItemType.MANUAL_ADD_LIST_ITEM
import valsavik.popularsites.PopularSitesListItem.Companion.ListItemType.POPULAR_SITE_LIST_ITEM
import valsavik.popularsites.PopularSitesListItem.ManualAddItem
import valsavik.popularsites.PopularSitesListItem.PopularSiteItem
import valsavik.viewbinding.InventoryItemViewBinding
import io.valt.valtandroid.shared.exceptions.InvalidListTypeException

class PopularSitesAdapter(
    var items: List<PopularSitesListItem>,
    private val fragment: Fragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Swaps in the whole list and redraws every row, with no per-item change animation.
     */
    fun updateItems(newItems: List<PopularSitesListItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The ordinal must match a branch in onCreateViewHolder, or creation throws
        // InvalidListTypeException.
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts assume getItemViewType gave this position a holder of the matching class.
        return when (item) {
            is PopularSiteItem -> {
                (viewHolder as PopularSiteViewHolder).bindPopularSite(item)
            }
            is ManualAddItem -> {
                (viewHolder as ManualAddViewHolder).bindManualItem(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached to the parent here because RecyclerView adds the row view to
        // itself.
        val binding = InventoryItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            POPULAR_SITE_LIST_ITEM.ordinal -> PopularSiteViewHolder(fragment, binding)
            MANUAL_ADD_LIST_ITEM.ordinal -> ManualAddViewHolder(fragment, binding)
            else -> throw InvalidListTypeException()
        }
    }
}
