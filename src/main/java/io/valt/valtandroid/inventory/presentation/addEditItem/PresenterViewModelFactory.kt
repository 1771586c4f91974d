package io.valt.valtandroid.inventory.presentation.addEditItem

import androidx.fragment.app.Fragment
import valsavik.l4.F
import valsavik.l4.g
import valsavik.l4.k
import valsavik.l4.r
import valsavik.l4.y
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass

/**
 * Builds the view model for AddEditItemPresenter, scoped to the fragment's activity and keyed by
 * the presenter's class name.
 */
internal class PresenterViewModelFactory(
    private val viewModelClass: KClass<AddEditItemPresenter>,
    private val fragment: Fragment,
    private val presenterClass: KClass<AddEditItemPresenter>
) : (r) -> y {

    override fun invoke(stateFactory: r): y {
        return F.c(F.a_4, viewModelClass.java,
            ViewState::class.java, g(
                fragment.requireActivity(),
                k.a(fragment), fragment, null, null, 24, null
            ), presenterClass.java.name, false, stateFactory, 16, null)
    }
}
