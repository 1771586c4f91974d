package valsavik.reflect

import valsavik.Sd.v
import valsavik.Vd.U0
import valsavik.Vd.i1
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType

/**
 * @return the [Constructor] corresponding to this Kotlin function, or `null` if this function does not represent
 * a constructor.
 */
@Suppress("UNCHECKED_CAST")
fun <T> KFunction<T>.javaConstructor(): Constructor<T>? {
    // Any other member kind yields null. The cast is unchecked, so T is not verified against the
    // constructor's declared type.
    return (i1.b(this)?.V()?.a() as? Constructor<T>)
}

/**
 * @return the [Field] of this Kotlin property, or `null` if this property has no backing field.
 */
@Suppress("INVISIBLE_MEMBER")
val KProperty<*>.javaField: Field?
    get() = i1.d(this)?.m0()
/**
 * @return the getter [Method] of this Kotlin property, or `null` if this property has no getter.
 */
@Suppress("INVISIBLE_MEMBER")
val KProperty<*>.javaGetter: Method?
    get() = this.getter.javaMethod

/**
 * @return the [Method] corresponding to this Kotlin function, or `null` if this function does not represent a
 * simple function (e.g. it is a constructor).
 */
@Suppress("INVISIBLE_MEMBER")
val KFunction<*>.javaMethod: Method?
    get() = i1.b(this)?.V()?.a() as? Method

/**
 * @return the setter [Method] of this Kotlin mutable property, or `null` if this property has no setter.
 */
@Suppress("INVISIBLE_MEMBER")
val KMutableProperty<*>.javaSetter: Method?
    get() = this.setter.javaMethod

/**
 * @return the Java [Type] corresponding to this [KType].
 */
val KType.javaType: Type
    get() = (this as U0).g() ?: v.f(this)
