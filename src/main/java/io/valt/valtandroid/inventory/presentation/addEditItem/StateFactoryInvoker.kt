/*
 * Builds a presenter for a fragment by calling the Mavericks view-model provider with the given
 * class, a fragment-scoped context and the state factory it receives. ViewModelDelegate passes an
 * instance of this class as the factory function for its lazy view model.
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

class StateFactoryInvoker(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>,
) : Function1<MavericksStateFactory<*, *>, MavericksViewModel<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(stateFactory: MavericksStateFactory<*, *>): MavericksViewModel<*> {
        val viewModelClass = viewModelClass.java as Class<MavericksViewModel<MavericksState>>

        // The view model is keyed by the Java name of nameClass, and ViewState is given as the
        // state class whatever viewModelClass is.
        return MavericksViewModelProvider.get(
            viewModelClass,
            ViewState::class.java as Class<MavericksState>,
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                fragment,
            ),
            nameClass.java.name,
            false,
            stateFactory as MavericksStateFactory<MavericksViewModel<MavericksState>, MavericksState>,
        )
    }
}
