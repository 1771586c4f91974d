/*
 * Base Mavericks view model whose state is split into a persistent part and an optional transient
 * part. Actions go through dispatchAction to the subclass's handleAction and then to analytics.
 * Reducers update either half through setState. Each transient update carries a fresh id, so
 * one-shot subscribers receive even a value equal to the last one.
 */
package valsavik.violet

import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import valsavik.action.ActionFactory
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal1
import valsavik.viewstate.PersistentState
import valsavik.viewstate.TransientState
import valsavik.viewstate.UniqueTransientState
import valsavik.viewstate.ViewState
import kotlinx.coroutines.Job
import java.util.UUID
import kotlin.reflect.KProperty1

abstract class VioletPresenter<PS : PersistentState, TS : TransientState, Action : valsavik.action.Action>(
    initialState: PS,
    val userAnalyticsAdapter: UserAnalytics = UserAnalyticsLogger,
    debugMode: Boolean = false

) : com.airbnb.mvrx.MavericksViewModel<ViewState<PS, TS>>(
    ViewState(initialState)
) {

    /**
     * Checked only when debugMode is set; a state class that is not a data class then fails
     * construction with IllegalArgumentException.
     */
    init {
        if (debugMode) {
            require(initialState::class.isData) {
                "${initialState.javaClass.simpleName} must be a data class."
            }
        }
    }

    abstract fun handleAction(action: Action)

    fun <Args : Any> buildAndDispatchAction(builder: ActionFactory<Args, Action>?, args: Args) {
        builder?.let {
            dispatchAction(it.create(args))
        }
    }

    /**
     * A null action is ignored; otherwise the subclass handles it before logging and reporting, so
     * a handler that throws skips analytics.
     */
    fun dispatchAction(action: Action?) {
        action?.let {
            handleAction(it)
            Timber.d("action $it")
            userAnalyticsAdapter.onPerformAction(it)
        }
    }

    fun setPersistentState(reducer: PS.() -> PS) {
        super.setState {
            copy(
                persistentState = persistentState.reducer()
            )
        }
    }

    /**
     * Each call gets a new id, so an equal returned value still emits as a new
     * UniqueTransientState; returning null clears the transient state.
     */
    fun setTransientState(reducer: TS?.() -> TS?) {
        val uuid = UUID.randomUUID().toString()
        super.setState {
            copy(
                transientState = transientState?.internalState
                    .reducer()
                    ?.let {
                        UniqueTransientState(it, uuid)
                    }
            )
        }
    }

    @OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
    fun subscribeTransientState(
        owner: LifecycleOwner,
        subscriber: (UniqueTransientState<TS>) -> Unit
    ): io.reactivex.rxjava3.disposables.Disposable {
        // The UniqueOnly delivery mode is keyed by presenter class and hash code; disposing the
        // result cancels the underlying job.
        return _internal1(
            owner,
            ViewState<PS, TS>::transientState as KProperty1<ViewState<PS, TS>, UniqueTransientState<TS>>,
            UniqueOnly("${this::class}:${hashCode()}")
        ) {
            subscriber(it)
        }.toDisposable()
    }

    // Disposing the result cancels the job.
    fun Job.toDisposable(): io.reactivex.rxjava3.disposables.Disposable {
        return io.reactivex.rxjava3.disposables.Disposable.fromAction { this.cancel() }
    }

    fun observeState(block: (PS) -> Unit) {
        com.airbnb.mvrx.withState(this) {
            block(it.persistentState)
        }
    }

}
