package com.dropbox.violet

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState
import valsavik.viewstate.UniqueTransientState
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

    override fun invalidate() {
        PresenterBinder(presenter, this).bind()
    }

    override fun renderTransientState(state: TS) {}

    fun observeState(block: (PS) -> Unit) {
        presenter.observeState(block)
    }

    fun observeState(presenter: P, block: (PS) -> Unit) = presenter.observeState(block)
}
