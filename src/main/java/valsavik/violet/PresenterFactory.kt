/*
 * Lets Mavericks build presenters from persistent state alone: the overridden hooks wrap
 * createPresenterState's result in a ViewState, then unwrap it before calling the two-argument
 * create.
 */
package valsavik.violet

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState
import valsavik.viewstate.ViewState

/**
 * Factory that builds a presenter from the persistent part of its view state.
 */
interface PresenterFactory<P, PS : PersistentState, TS : TransientState>
        : MavericksViewModelFactory<P, ViewState<PS, TS>> where P : VioletPresenter<PS, TS, *> {

    override fun initialState(viewModelContext: ViewModelContext): ViewState<PS, TS> {
        return ViewState(createPresenterState(viewModelContext))
    }

    /**
     * Any transient state is dropped here, so a presenter is always built from persistent data
     * only.
     */
    override fun create(viewModelContext: ViewModelContext, state: ViewState<PS, TS>): P {
        return create(viewModelContext, state.persistentState)
    }

    fun createPresenterState(viewModelContext: ViewModelContext): PS

    fun create(viewModelContext: ViewModelContext, initialState: PS): P

}
