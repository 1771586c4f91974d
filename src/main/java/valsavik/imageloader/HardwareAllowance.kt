/*
 * Contract for deciding hardware use, overall or per size.
 */
package valsavik.imageloader

import valsavik.Q3.i

interface HardwareAllowance {
    fun allowsHardware(): Boolean
    fun allowsHardwareFor(size: i): Boolean
}
