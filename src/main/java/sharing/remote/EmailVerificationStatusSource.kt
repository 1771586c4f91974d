package sharing.remote

import valsavik.Qb.a

interface EmailVerificationStatusSource {
    val verifiedSubject: a<Boolean>

    /**
     * DefaultVerificationSource passes each value straight on to verifiedSubject.
     */
    fun setVerified(isVerified: Boolean)
}
