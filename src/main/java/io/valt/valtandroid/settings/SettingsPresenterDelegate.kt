package io.valt.valtandroid.settings

import androidx.fragment.app.Fragment
import valsavik.l4.h
import valsavik.l4.j
import valsavik.l4.r
import valsavik.l4.y
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Binds the presenter to the fragment's lifecycle. It is used as a property delegate via a(this,
 * property).
 */
class SettingsPresenterDelegate(
    private val presenterClass: KClass<*>,
    private val shared: Boolean,
    private val stateFactory: (r) -> y,
    private val nameClass: KClass<*>,
) : j() {
    /**
     * Delegates to the shared lazy factory, keyed by nameClass's JVM name, with ViewState as the
     * state type and the given sharing flag.
     */
    override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<SettingsPresenter> {
        return h.b().a(
            thisRef,
            property,
            presenterClass,
            { nameClass.java.name },
            ViewState::class,
            shared,
            stateFactory
        )
    }
}
