/*
 * Ties HardwareAllowance to one fixed flag, returned for every size.
 */
package valsavik.imageloader

import valsavik.Q3.i

class AllowHardwarePolicy(val allowHardware: Boolean) : HardwareAllowance {
    override fun allowsHardware(): Boolean = allowHardware
    override fun allowsHardwareFor(size: i): Boolean = allowHardware
}
