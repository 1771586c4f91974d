/*
 * Shows a scrolling list of shared items for the screen's presenter, which is held as a
 * fragment-scoped view model. onCreateView inflates the layout and wires a vertical RecyclerView
 * to an adapter that also receives the presenter. Each state render passes the persistent state's
 * sharedWithList to that adapter. The status bar colour is set on start and again whenever the
 * fragment is shown after being hidden.
 */
package io.valt.valtandroid.inventory.presentation.sharing.viewAll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.design.resources.ColorIds
import com.airbnb.mvrx.fragmentViewModel
import valsavik.sharemembers.SharedItemsAdapter
import valsavik.statusbar.setDarkStatusBarIcons
import valsavik.ui2.setFragmentStatusBarColor
import valsavik.viewallshares.PersistentState
import valsavik.viewallshares.ViewAllSharesPresenter
import valsavik.viewstate.TransientState
import valsavik.viewbinding.ShareViewAllBinding
import io.valt.valtandroid.shared.violet.EntryPointScreen

class ViewAllSharesScreen : EntryPointScreen<ViewAllSharesPresenter, PersistentState, TransientState>() {
    override val presenter: ViewAllSharesPresenter by fragmentViewModel()

    private lateinit var binding: ShareViewAllBinding
    private lateinit var listAdapter: SharedItemsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newlyBinding = ShareViewAllBinding.inflate(layoutInflater, container, false)
        // This assigns listAdapter, so it must run before any renderState call, which would
        // otherwise read an unset lateinit field.
        setUpRecyclerView(newlyBinding)
        binding = newlyBinding
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Showing a hidden fragment does not run onStart, so the colour is reapplied here.
        if (!hidden) {
            setFragmentStatusBarColor(ColorIds.color__standard__background)
        }
    }

    override fun onStart() {
        super.onStart()
        setDarkStatusBarIcons(true)
        setFragmentStatusBarColor(ColorIds.color__standard__background)
    }

    override fun renderState(state: PersistentState) {
        // The whole list goes to the adapter on each render, with no diffing done at this point.
        listAdapter.setItems(state.sharedWithList)
    }

    private fun setUpRecyclerView(binding: ShareViewAllBinding) {
        listAdapter = SharedItemsAdapter(presenter)

        binding.sharingWithList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
    }
}
