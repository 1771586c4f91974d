package com.dropbox.violet

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState
import valsavik.viewstate.UniqueTransientState
import valsavik.resources.ViewIds
import valsavik.violet.PresenterBinder
import valsavik.violet.ViewStateBinder
import valsavik.violet.VioletPresenter

/**
 * Stand-in for the screen base: a Mavericks view that renders its presenter's persistent state on
 * each invalidate and hands each new transient state to renderTransientState once.
 */
abstract class VioletFragment<P : VioletPresenter<PS, TS, *>, PS : PersistentState, TS : TransientState> :
    Fragment(), MavericksView, ViewStateBinder<PS, TS> {

    abstract val presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription first delivers the state's empty transient slot.
        presenter.subscribeTransientState(this) { state: UniqueTransientState<TS>? -> state?.let { renderTransientState(it.internalState) } }
    }

    private var toolbarMenu: Menu? = null

    /** A screen with its own toolbar shows its options menu there, made before the first render. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarMenu = view.findViewById<Toolbar>(ViewIds.toolbar_real)?.let { toolbar ->
            @Suppress("DEPRECATION") onCreateOptionsMenu(toolbar.menu, MenuInflater(requireContext()))
            @Suppress("DEPRECATION") toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
            toolbar.menu
        }
    }

    override fun invalidate() {
        @Suppress("DEPRECATION") toolbarMenu?.let { onPrepareOptionsMenu(it) }
        PresenterBinder(presenter, this).bind()
    }

    override fun renderTransientState(state: TS) {}

    fun observeState(block: (PS) -> Unit) {
        presenter.observeState(block)
    }

    fun observeState(presenter: P, block: (PS) -> Unit) = presenter.observeState(block)
}
