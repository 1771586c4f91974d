/*
 * Shows the popular-sites list with a search field and passes typed text to the presenter.
 * onCreateView inflates the layout and creates an empty adapter. Each render then pushes the
 * state's list items into that adapter and attaches a query listener built from the state's action
 * factory. When started or shown again, the screen hides the bottom navigation or sets the status
 * bar colour. It finishes with a result when a matching child activity reports success.
 */
package io.valt.valtandroid.inventory.presentation.addPopularSite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import valsavik.viewbinding.FragmentInventoryAddPopularSiteBinding
import app.di.CoordinatorScope
import valsavik.resources.StringIds2
import valsavik.navigation.FragmentNavigation
import valsavik.popularsites.PopularSitesAdapter
import app.design.resources.ColorIds
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewstate.TransientState
import com.airbnb.mvrx.fragmentViewModel
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.InventoryDependencies
import io.valt.valtandroid.shared.violet.EntryPointScreen

/**
 * [AddPopularSiteScreen] is an entry point for Add Inventory flow. In this particular screen,
 * User is presented with a list of popular sites and can manually search for more.
 */
@CoordinatorScope(InventoryDependencies::class)
class AddPopularSiteScreen : EntryPointScreen<
        AddPopularSitePresenter,
        AddPopularSitePersistentState,
        TransientState>() {

    /**
     * Created through the presenter's companion factory and tied to this fragment's lifetime.
     */
    override val presenter: AddPopularSitePresenter by fragmentViewModel()

    /**
     * Both are assigned in onCreateView. A render before that throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentInventoryAddPopularSiteBinding
    lateinit var listAdapter: PopularSitesAdapter

    override fun renderState(state: AddPopularSitePersistentState) {
        listAdapter.updateItems(state.listItems)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                // A null text is sent as an empty query, so clearing the field dispatches a
                // StartQuery with empty search text.
                presenter.buildAndDispatchAction(state.queryActionFactory, newText.orEmpty())
                return true
            }

            // Submitting does nothing extra, since filtering already happens on every change.
            // Returning true marks the event as handled.
            override fun onQueryTextSubmit(query: String?): Boolean = true
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 23434
            && resultCode == Activity.RESULT_OK
        ) {
            FragmentNavigation.finishWithResult(this, requestCode, resultCode)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onStart does not run when a hidden fragment is shown again, so the colour is reapplied
        // here.
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    override fun onStart() {
        super.onStart()
        FragmentNavigation.setBottomNavVisible(this, false)
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInventoryAddPopularSiteBinding.inflate(layoutInflater)
        listAdapter = PopularSitesAdapter(emptyList(), this)
        with(binding.list) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        with(binding.searchView) {
            // Keeps the search field expanded instead of collapsed to an icon.
            setIconifiedByDefault(false)
            queryHint = getString(StringIds2.inventory_add_popular_site_query_hint)
        }
        return binding.root
    }
}
