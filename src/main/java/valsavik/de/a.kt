/*
 * Declares four lookups keyed on a class descriptor, with b also taking a name, each returning a
 * collection; the nested object a_2 answers all of them with empty lists.
 */
package valsavik.de

import valsavik.Ae.f
import valsavik.Se.U
import valsavik.be.e
import valsavik.be.f0

interface a {
    fun b(name: f, classDescriptor: e): Collection<f0>

    fun c(classDescriptor: e): Collection<f>

    fun d(classDescriptor: e): Collection<valsavik.be.d>

    fun e(classDescriptor: e): Collection<U>

    /**
     * Stateless: every call ignores its arguments and returns an empty list.
     */
    object a_2 : a {
        override fun b(name: f, classDescriptor: e): Collection<f0> {
            return emptyList()
        }

        override fun c(classDescriptor: e): Collection<f> {
            return emptyList()
        }

        override fun d(classDescriptor: e): Collection<valsavik.be.d> {
            return emptyList()
        }

        override fun e(classDescriptor: e): Collection<U> {
            return emptyList()
        }
    }
}
