/*
 * Global lookups that search the active-child chain beneath rootProvider's coordinator for a
 * provider of the requested class.
 */
@file:JvmName("CoordinatorKt")

package io.valt.valtandroid.scoping

import app.di.rootProvider
import kotlin.reflect.KClass

// Dirty little helper for accessing providers globally
@Suppress("unchecked_cast")
fun <C : CoordinatorProvider<*>> providerFor(providerClass: KClass<C>)
    = rootProvider.coordinator().providerFor(providerClass)

@JvmName("providerForScope")
fun KClass<out CoordinatorProvider<*>>.providerFor() = providerFor(this)

/**
 * Reified form of the lookup, which throws like the member lookup when no match exists.
 */
inline fun <reified C : CoordinatorProvider<*>> providerFor(): C = providerFor(C::class)
