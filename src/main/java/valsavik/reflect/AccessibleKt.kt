package valsavik.reflect

import valsavik.Vd.i1
import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

/**
 * @param this [KCallable] to check [KCallable.isAccessible] for.
 * @return true if this reflected callable is [accessible][java.lang.reflect.AccessibleObject.isAccessible] via reflection.
 */
fun KCallable<*>.isAccessible(): Boolean {
    // Each branch is true only if every existing Java member is accessible; an absent field,
    // getter, setter or method counts as accessible. Getter and Setter must stay before KFunction,
    // since accessors are functions too. Any other callable kind throws.
    return when (this) {
        is KProperty<*> -> this.javaField?.isAccessible ?: true &&
                this.javaGetter?.isAccessible ?: true &&
                (this as? KMutableProperty<*>)?.javaSetter?.isAccessible ?: true
        is KProperty.Getter<*> -> this.property.javaField?.isAccessible ?: true &&
                this.javaMethod?.isAccessible ?: true
        is KMutableProperty.Setter<*> -> this.property.javaField?.isAccessible ?: true &&
                this.javaMethod?.isAccessible ?: true
        // Also checks the member behind the default-arguments caller.
        is KFunction<*> -> this.javaMethod?.isAccessible ?: true &&
                (i1.b(this)?.X()?.a() as? AccessibleObject)?.isAccessible ?: true &&
                this.javaConstructor()?.isAccessible ?: true
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
