/*
 * Declares the on/off check that SsaMarkLogger reads when it is created.
 */
package valsavik.analyticsgate

interface SsaGate {
    fun isEnabled(): Boolean
}
