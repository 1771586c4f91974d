/*
 * Names a coroutine by the receiver's class name and hexadecimal identity hash.
 */
package valsavik.coroutines

import kotlinx.coroutines.CoroutineName

fun Any.toIdentityString(): CoroutineName {
    return CoroutineName(javaClass.name.toString() + "@" + Integer.toHexString(System.identityHashCode(this)))
}
