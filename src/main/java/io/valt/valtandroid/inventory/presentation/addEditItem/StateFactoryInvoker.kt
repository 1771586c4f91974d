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
 * Builds the view model for viewModelClass from the fragment's activity and the fragment itself.
 * nameClass's Java name is used as the key, so two screens with the same nameClass resolve to the
 * same key.
 */
class StateFactoryInvoker(
    private val viewModelClass: KClass<*>,
    private val fragment: Fragment,
    private val nameClass: KClass<*>,
) : Function1<r, y> {
    override fun invoke(stateFactory: r): y {
        val viewModelClass = viewModelClass.java

        return F.c(
            viewModelClass,
            ViewState::class.java,
            g(
                fragment.requireActivity(),
                k.a(fragment),
                fragment,
            ),
            nameClass.java.name,
            false,
            stateFactory,
        )
    }
}
