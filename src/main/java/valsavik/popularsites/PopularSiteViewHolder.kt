/*
 * A list row for one entry from the popular-sites library, showing its title and a titled avatar
 * image. bindPopularSite stores the site's website in itemView.tag. The click listener, set once
 * in init, reads that tag and opens AddEditItemScreen targeted by that URL, with the result
 * returned to the fragment.
 */
package valsavik.popularsites

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import valsavik.additem.setEditItemArguments
import valsavik.analytics.ActionSurface
import valsavik.navigation.FragmentNavigation
import valsavik.popularsites.PopularSitesListItem.PopularSiteItem
import valsavik.ui2.createTitledImage
import valsavik.viewbinding.InventoryItemViewBinding
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.EditItemTarget

class PopularSiteViewHolder(fragment: Fragment, private val binding: InventoryItemViewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private fun openAddScreen(fragment: Fragment, view: View) {
            val addEditItemScreen = AddEditItemScreen()
            // The cast needs the tag to be a String; bindPopularSite always sets it to the site's
            // website.
            val url = view.tag as String
            addEditItemScreen.let {
                it.setEditItemArguments(
                    EditItemTarget.ByUrl(url),
                    ActionSurface.POPULAR_SITES
                )
            }
            FragmentNavigation.navigateForResult(fragment, addEditItemScreen, 23434)
        }
    }

    init {
        itemView.setOnClickListener { openAddScreen(fragment, it) }
        binding.subtitleText.visibility = View.GONE
        binding.moreButton.visibility = View.GONE
    }

    fun bindPopularSite(item: PopularSiteItem) {

        binding.titleText.text = item.site.title
        binding.subtitleText.text = item.site.website
        // Here the avatar is shown and the logo hidden, the reverse of the manual-add row.
        binding.logoView.visibility = View.GONE
        binding.avatarView.visibility = View.VISIBLE
        binding.avatarView.setViewState(
            createTitledImage(
                itemView.context,
                item.site.title,
                item.site.imageName
            )
        )
        // The click handler reads this tag, so a rebound holder opens the URL of its current item.
        itemView.tag = item.site.website
    }
}
