/*
 * Declares a yes/no test on a class and function descriptor pair; object a accepts every function,
 * while object b rejects those where j().v0(d.a) holds.
 */
package valsavik.de

import valsavik.be.e
import valsavik.be.f0

interface c {
    fun a(classDescriptor: e, functionDescriptor: f0): Boolean

    object b : c {
        override fun a(classDescriptor: e, functionDescriptor: f0): Boolean {
            return !functionDescriptor.j().v0(d.a)
        }
    }

    object a : c {
        override fun a(classDescriptor: e, functionDescriptor: f0): Boolean {
            return true
        }
    }
}
