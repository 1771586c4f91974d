/*
 * Supplies AddEditItemScreen's presenter as a lazy property by handing Mavericks' delegate factory
 * the view model class, a class-name key, the ViewState state class and a creation factory. The
 * fragment it serves must also be a MavericksView. The unchecked casts give Mavericks the generic
 * ViewState and factory types that the erased class literal and the wildcard factory lack.
 */
@file:OptIn(InternalMavericksApi::class)

package io.valt.valtandroid.inventory.presentation.addEditItem

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PresenterDelegate(
    private val viewModelClass: KClass<AddEditItemPresenter>,
    private val existingViewModel: Boolean,
    private val factory: (MavericksStateFactory<*, *>) -> MavericksViewModel<*>,
    private val presenterClass: KClass<AddEditItemPresenter>
) : MavericksDelegateProvider<Fragment, AddEditItemPresenter>() {
    @Suppress("UNCHECKED_CAST")
    override fun provideDelegate(
        thisRef: Fragment, property: KProperty<*>
    ): Lazy<AddEditItemPresenter> {
        // The cast throws ClassCastException unless the fragment is a MavericksView; after it,
        // thisRef is smart-cast for the call below.
        thisRef as MavericksView
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelClassName(presenterClass),
            ViewState::class as KClass<ViewState<AddEditItemPersistentState, AddEditItemNavigation>>,
            existingViewModel,
            factory as (MavericksStateFactory<AddEditItemPresenter, ViewState<AddEditItemPersistentState, AddEditItemNavigation>>) -> AddEditItemPresenter
        )
    }
}
