package valsavik.reflect

import valsavik.Oe.K
import valsavik.Vd.i0
import valsavik.Vd.i1
import valsavik.Vd.k
import valsavik.ze.h
import kotlin.reflect.KFunction

/**
 * @return a [KFunction] for this lambda read from its Kotlin metadata, or `null` if it has none.
 */
@Suppress("UNCHECKED_CAST")
fun <R> Function<R>.reflectFunction(): KFunction<R>? {
    // Returns null when the lambda's class has no Kotlin metadata or its d1 array is empty.
    val functionMetadata = this::class.java.getAnnotation(Metadata::class.java) ?: return null
    val strings = functionMetadata.d1.let { if (it.isEmpty()) null else it } ?: return null

    val (nameResolver, classProto) = h.j(strings, functionMetadata.d2)
    val version = valsavik.xe.c(functionMetadata.mv, functionMetadata.xi and 8 != 0)

    val kFun = i1.h(
        this::class.java,
        classProto, nameResolver,
        valsavik.xe.h(classProto.s0()),
        version,
        K::s
    )
    // Unchecked cast; R is not verified against the function's return type.
    return i0(k, kFun) as KFunction<R>
}
