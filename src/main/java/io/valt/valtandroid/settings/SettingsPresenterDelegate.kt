/*
 * Supplies the property delegate that lazily creates a SettingsPresenter for a SettingsScreen
 * property through the Mavericks view-model delegate factory. The key lambda returns the Java name
 * of nameClass, and the state class is fixed to ViewState of SettingsUiState and NavigationEvent.
 */
package io.valt.valtandroid.settings

import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

@OptIn(InternalMavericksApi::class)
class SettingsPresenterDelegate(
    private val presenterClass: KClass<SettingsPresenter>,
    private val shared: Boolean,
    private val stateFactory: (MavericksStateFactory<SettingsPresenter, ViewState<SettingsUiState, NavigationEvent>>) -> SettingsPresenter,
    private val nameClass: KClass<*>,
) : MavericksDelegateProvider<SettingsScreen, SettingsPresenter>() {
    override fun provideDelegate(thisRef: SettingsScreen, property: KProperty<*>): Lazy<SettingsPresenter> {
        // The unchecked cast is needed because ViewState::class cannot carry generic arguments.
        // The shared flag and stateFactory are handed to the factory as they are.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            presenterClass,
            { nameClass.java.name },
            @Suppress("UNCHECKED_CAST") (ViewState::class as KClass<ViewState<SettingsUiState, NavigationEvent>>),
            shared,
            stateFactory
        )
    }
}
