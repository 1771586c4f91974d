/*
 * Returns the Java class name of the given class, which ViewModelDelegate uses as the view model's
 * key.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import kotlin.reflect.KClass

class ViewModelNameProvider(
    private val viewModelClass: KClass<*>,
) : Function0<String> {
    override fun invoke() = viewModelClass.java.name
}
