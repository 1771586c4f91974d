/*
 * Keeps the email-verification flag in a BehaviorSubject, which replays the latest value to each
 * new subscriber.
 */
package sharing.remote

import io.reactivex.rxjava3.subjects.BehaviorSubject

class DefaultVerificationSource : EmailVerificationStatusSource {
    override val verifiedSubject: BehaviorSubject<Boolean>

    init {
        // The subject is created without an initial value, so subscribers receive nothing until
        // setVerified is first called.
        this.verifiedSubject = BehaviorSubject.create<Boolean>()
    }

    override fun setVerified(isVerified: Boolean) {
        verifiedSubject.onNext(isVerified)
    }
}
