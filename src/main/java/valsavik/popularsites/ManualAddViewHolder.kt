/*
 * A list row offering to add the typed search query as a new account when no popular site fits.
 * bindManualItem shows the query in bold after a localized prefix and stores it in itemView.tag.
 * The click listener, set once in init, reads that tag back and opens AddEditItemScreen targeted
 * by title, so a row must be bound before it is clicked.
 */
package valsavik.popularsites

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import valsavik.additem.setEditItemArguments
import valsavik.analytics.ActionSurface
import valsavik.navigation.FragmentNavigation
import valsavik.resources.R
import valsavik.viewbinding.InventoryItemViewBinding
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.EditItemTarget

class ManualAddViewHolder(fragment: Fragment, private val binding: InventoryItemViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun openAddScreen(fragment: Fragment, view: View) {
            val addEditItemScreen = AddEditItemScreen()
            // The cast needs the tag to be a String, which bindManualItem always writes as the
            // query.
            val title = view.tag as String
            addEditItemScreen.let {
                it.setEditItemArguments(
                    EditItemTarget.ByTitle(title),
                    ActionSurface.POPULAR_SITES
                )
            }
            // The screen's result comes back to the fragment under this request code, the same one
            // PopularSiteViewHolder uses.
            FragmentNavigation.navigateForResult(fragment, addEditItemScreen, 23434)
        }
    }

    init {
        // This row type never shows a subtitle or overflow button, so both are hidden once when
        // the holder is created rather than on every bind.
        binding.subtitleText.visibility = View.GONE
        binding.moreButton.visibility = View.GONE
        itemView.setOnClickListener { openAddScreen(fragment, it) }
    }

    fun bindManualItem(item: PopularSitesListItem.ManualAddItem) {
        val titleText = itemView.context.getString(R.string.inventory_add_popular_site_add_unknown_account)
        val unknownAccount = SpannableStringBuilder(titleText)
            .append("\"${item.query}\"", StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.titleText.text = unknownAccount
        binding.avatarView.visibility = View.GONE
        binding.logoView.visibility = View.VISIBLE
        binding.logoView.setImageResource(R.drawable.add)
        val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_smallest)
        binding.logoView.setPadding(padding, padding, padding, padding)
        // The click handler reads the query back from this tag.
        itemView.tag = item.query
    }
}
