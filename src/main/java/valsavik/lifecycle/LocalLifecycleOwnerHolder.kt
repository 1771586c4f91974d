package valsavik.lifecycle

import androidx.lifecycle.LifecycleOwner
import valsavik.k0.u
import valsavik.k0.x0
import valsavik.ud.a

/**
 * Resolves Compose UI's `LocalLifecycleOwner` through reflection. [NoLocalLifecycleOwner] is used
 * as a fallback if it can't be resolved or if its getter carries the checked annotation.
 */
@Suppress("UNCHECKED_CAST")
internal val localLifecycleOwner: x0<LifecycleOwner> =
    runCatching {
            // The class loader of LifecycleOwner is used so the lookup only succeeds when Compose
            // UI is on the same class path; any failure here falls through to the fallback.
            val klass =
                LifecycleOwner::class
                    .java
                    .classLoader!!
                    .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = klass.getMethod("getLocalLifecycleOwner")
            // A getter carrying the checked annotation is treated as unusable, so null is returned
            // and the fallback applies.
            val removedMethod = method.annotations.any { it is a }
            when (removedMethod) {
                true -> null
                // A result of an unexpected type also becomes null instead of throwing a cast
                // error.
                false -> method.invoke(null) as? x0<LifecycleOwner>
            }
        }
        .getOrNull() ?: u.e(NoLocalLifecycleOwner)
