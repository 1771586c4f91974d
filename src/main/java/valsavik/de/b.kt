/*
 * Declares lookups by class ID returning a nullable e, a Boolean or a collection.
 */
package valsavik.de

import valsavik.Ae.f
import valsavik.be.e

interface b {
    fun b(classId: valsavik.Ae.b): e?

    fun a(classId: valsavik.Ae.c, functionName: f): Boolean

    fun c(classId: valsavik.Ae.c): Collection<e>
}
