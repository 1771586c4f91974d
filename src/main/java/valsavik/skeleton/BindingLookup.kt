package valsavik.skeleton

import android.content.Context
import android.content.ContextWrapper

/**
 * Get an instance of a binding given a context and class.
 *
 * @throws IllegalStateException If the binding could not be found
 */
public fun <T : Any> Context.getBinding(klass: Class<T>): T {
    return findBinding(klass)
}

/**
 * Find a binding up the [Context] chain, followed by the application context.
 *
 * Each [Provider] found supplies an object or a collection of objects; the first one that
 * is an instance of [klass] is returned.
 *
 * @param klass The class of the binding to lookup.
 * @param userId The userId of the binding. If not provided, it is looked up with
 * [getDefaultUserId].
 * @param excludeSelf Whether to skip the first provider found.
 * @return An instance of [klass]
 * @throws IllegalStateException If the binding could not be found
 */
public fun <T : Any> Context.findBinding(
    klass: Class<T>,
    userId: String? = getDefaultUserId(),
    excludeSelf: Boolean = false
): T {
    // Walks from this context through each ContextWrapper's baseContext, then the application
    // context, so the nearest Provider wins.
    return generateSequence(this) { context -> (context as? ContextWrapper)?.baseContext }
        .plus(applicationContext)
        .filterIsInstance<Provider>()
        .drop(if (excludeSelf) 1 else 0)
        .map { it.provide() }
        .flatMap { if (it is Collection<*>) it else listOf(it) }
        // Objects bound to a user are skipped when no userId is given
        .filter { obj ->
            if (userId != null && obj is Resolvable) {
                obj.resolve()
                return@filter false
            }
            obj !is Resolvable
        }
        .filter {
            val cls = klass
            cls.isInstance(it)
        }
        .map {
            val cls = klass
            cls.cast(it)
        }
        .firstOrNull()
        ?: error("Unable to find bindings for ${klass.name}")
}

/**
 * Default userId for [findBinding]. The app has a single user and binds nothing per user, so
 * there is none.
 */
public fun Context.getDefaultUserId(): String? = null
