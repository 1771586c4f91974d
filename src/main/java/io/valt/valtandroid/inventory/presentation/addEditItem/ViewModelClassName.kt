/*
 * Returns the given class's Java name, used as the view model's lookup key.
 */
package io.valt.valtandroid.inventory.presentation.addEditItem

import kotlin.reflect.KClass

class ViewModelClassName(private val viewModelClass: KClass<*>) : () -> String {
    override fun invoke(): String = viewModelClass.java.name
}
