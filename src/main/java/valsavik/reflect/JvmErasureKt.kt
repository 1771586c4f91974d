package valsavik.reflect

import valsavik.Vd.U0
import valsavik.be.e
import valsavik.be.f
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * @return the JVM class which is used to represent this classifier in the Java reflection.
 */
val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Prefers the first bound that is a class, not an interface or an annotation.
            val bounds = upperBounds
            // If no bound is a class, the first bound of any kind is used.
            val classBound = bounds.firstOrNull {
                val classDescriptor = (it as U0).v().V0().w() as? e
                classDescriptor != null && classDescriptor.i() != f.INTERFACE &&
                        classDescriptor.i() != f.ANNOTATION_CLASS
            } ?: bounds.firstOrNull()
            // Recurses, so a bound that is itself a type parameter resolves to its own erasure;
            // with no bounds the result is Any.
            classBound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * @return the JVM class which is used to represent this type in the Java reflection.
 */
val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
