package app.analytics2

import valsavik.presenter.PresenterArgs
import valsavik.violet.PresenterFactory
import valsavik.violet.VioletPresenter
import valsavik.viewstate.PersistentState

/**
 * Factory interface for [ViewModel]s
 */
interface ViewModelFactory<P : VioletPresenter<PS, Any, *>, PS : PersistentState> :
    PresenterFactory<P, PS, Any> {
    /**
     * Returns a new instance of the [ViewModel]
     */
    override fun create(
        presenterArgs: PresenterArgs,
        persistentState: PersistentState,
    ): VioletPresenter<*, *, *>
}
