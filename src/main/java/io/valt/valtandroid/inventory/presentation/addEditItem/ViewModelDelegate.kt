/*
 * Supplies the Lazy behind PasswordGeneratorSettingsScreen.presenter by asking the Mavericks
 * delegate factory for a lazy view model. The view model is keyed through
 * ViewModelNameProvider(nameClass) and built by the supplied StateFactoryInvoker.
 */
@file:OptIn(InternalMavericksApi::class)

package io.valt.valtandroid.inventory.presentation.addEditItem

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import valsavik.state.PasswordGeneratorSettingsPersistentState
import valsavik.viewstate.ViewState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelDelegate(
    private val viewModelClass: KClass<PasswordGeneratorSettingsPresenter>,
    private val saveState: Boolean,
    private val stateFactoryInvoker: StateFactoryInvoker,
    private val nameClass: KClass<*>,
) : MavericksDelegateProvider<Fragment, PasswordGeneratorSettingsPresenter>() {
    @Suppress("UNCHECKED_CAST")
    override fun provideDelegate(
        thisRef: Fragment,
        property: KProperty<*>,
    ): Lazy<PasswordGeneratorSettingsPresenter> {
        // This cast throws ClassCastException unless the fragment implements MavericksView, which
        // the delegate factory takes as its first argument.
        thisRef as MavericksView
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            ViewModelNameProvider(nameClass),
            ViewState::class as KClass<ViewState<PasswordGeneratorSettingsPersistentState, PasswordGeneratorSettingsEffect>>,
            saveState,
            stateFactoryInvoker as (MavericksStateFactory<PasswordGeneratorSettingsPresenter, ViewState<PasswordGeneratorSettingsPersistentState, PasswordGeneratorSettingsEffect>>) -> PasswordGeneratorSettingsPresenter,
        )
    }
}
