/*
 * Holds one constant a, read from p.a.T when d is first initialized.
 */
package valsavik.de

import valsavik.Yd.p

object d {
    val a = p.a.T
}
