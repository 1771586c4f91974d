/*
 * Creates the add/edit presenter when Mavericks asks for it, by calling
 * MavericksViewModelProvider.get with the presenter class, ViewState as the state class and the
 * given state factory. The FragmentViewModelContext is built from the fragment's activity, its
 * arguments and the fragment itself, so the fragment must be attached when invoked. The key is the
 * presenter's class name, and false means a new view model may be created.
 */
@file:OptIn(InternalMavericksApi::class)

package io.valt.valtandroid.inventory.presentation.addEditItem

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass

internal class PresenterViewModelFactory(
    private val viewModelClass: KClass<AddEditItemPresenter>,
    private val fragment: Fragment,
    private val presenterClass: KClass<AddEditItemPresenter>
) : (MavericksStateFactory<*, *>) -> MavericksViewModel<*> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(stateFactory: MavericksStateFactory<*, *>): MavericksViewModel<*> {
        return MavericksViewModelProvider.get(viewModelClass.java as Class<MavericksViewModel<MavericksState>>,
            ViewState::class.java as Class<MavericksState>, FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(), fragment
            ), presenterClass.java.name, false, stateFactory as MavericksStateFactory<MavericksViewModel<MavericksState>, MavericksState>)
    }
}
