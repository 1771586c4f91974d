package io.valt.valtandroid.inventory.presentation.addEditItem

import androidx.fragment.app.Fragment
import valsavik.l4.j
import valsavik.l4.r
import valsavik.l4.y
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Property delegate that hands out the presenter lazily; existingViewModel is passed through to
 * the lookup together with the factory used when a new view model has to be created.
 */
class PresenterDelegate(
    private val viewModelClass: KClass<AddEditItemPresenter>,
    private val existingViewModel: Boolean,
    private val factory: (r) -> y,
    private val presenterClass: KClass<AddEditItemPresenter>
) : j<Fragment, AddEditItemPresenter>() {
    override fun a(
        thisRef: Fragment, property: KProperty<*>
    ): Lazy<AddEditItemPresenter> {
        return valsavik.l4.h.a.b().a(
            thisRef,
            property,
            viewModelClass,
            ViewModelClassName(presenterClass),
            ViewState::class,
            existingViewModel,
            factory
        )
    }
}
