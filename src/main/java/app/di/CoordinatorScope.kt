package app.di

import io.valt.valtandroid.scoping.CoordinatorProvider
import kotlin.reflect.KClass

/**
 * Annotation that identifies that the given fragment uses the specified [value].
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class CoordinatorScope(
    val value: KClass<out CoordinatorProvider<*>>,
)
