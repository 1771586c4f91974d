package sharing.remote

import valsavik.Qb.a

class DefaultVerificationSource : EmailVerificationStatusSource {
    override val verifiedSubject: a<Boolean>

    init {
        this.verifiedSubject = a.A<Boolean>()
    }

    override fun setVerified(isVerified: Boolean) {
        // Every call is forwarded, with no check against the previous value.
        verifiedSubject.f(isVerified)
    }
}
