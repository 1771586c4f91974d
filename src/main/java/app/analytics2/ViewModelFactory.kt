package app.analytics2

import com.airbnb.mvrx.ViewModelContext as PresenterArgs
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState

/**
 * Factory interface for [ViewModel]s
 */
interface ViewModelFactory<P : VioletPresenter<PS, TransientState, *>, PS : PersistentState> :
    PresenterFactory<P, PS, TransientState> {
    /**
     * Returns a new instance of the [ViewModel]
     */
    override fun create(
        presenterArgs: PresenterArgs,
        persistentState: PS,
    ): P
}
