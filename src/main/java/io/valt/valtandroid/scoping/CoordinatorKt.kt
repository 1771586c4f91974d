@file:JvmName("CoordinatorKt")

package io.valt.valtandroid.scoping

import valsavik.coordination.CoordinatorRegistry
import kotlin.reflect.KClass

// Dirty little helper for accessing providers globally
@Suppress("unchecked_cast")
fun <C : CoordinatorProvider<*>> providerFor(providerClass: KClass<C>)
    = (CoordinatorRegistry.rootProvider().coordinator() as RootCoordinator).providerFor(providerClass)
