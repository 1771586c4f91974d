/*
 * Sorts a sharing Result into a ShareStatus. Success comes first; a Failure whose reason is
 * UnverifiedUserException becomes UNVERIFIED_EMAIL; every other result, whatever its type, is
 * FAILURE.
 */
package valsavik.zc

import io.valt.valtandroid.inventory.sharing.initiate.UnverifiedUserException
import valsavik.network2.Result

/** How sharing with one recipient ended. */
enum class ShareStatus {
    SUCCESS,
    UNVERIFIED_EMAIL,
    FAILURE,
}

/** A share that failed only because the recipient is unverified can be reported and the others go on. */
fun Result<*>.isRecoverable(): Boolean = this is Result.Failure && reason is UnverifiedUserException

fun Result<*>.statusOf(): ShareStatus = when {
    this is Result.Success -> ShareStatus.SUCCESS
    isRecoverable() -> ShareStatus.UNVERIFIED_EMAIL
    else -> ShareStatus.FAILURE
}
