/*
 * Exposes the email-verification flag as a BehaviorSubject, plus a setter that updates it.
 */
package sharing.remote

import io.reactivex.rxjava3.subjects.BehaviorSubject

interface EmailVerificationStatusSource {
    val verifiedSubject: BehaviorSubject<Boolean>

    fun setVerified(isVerified: Boolean)
}
