/*
 * Single-method interface that supplies a value of its output type.
 */
package valsavik.variantgate

interface ValueSource<OutT> {

    fun get(): OutT
}
