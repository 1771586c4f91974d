/*
 * Extends AbstractAccountAuthenticator so it can plug into the Android account framework, but no
 * override reads its arguments or does any account work. Each of the six Bundle-returning methods
 * writes its own name through Logger and returns a new empty Bundle. getAuthTokenLabel returns an
 * empty string without logging.
 */
package valsavik.accountauth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle
import valsavik.logging.Logger

/**
 * The context goes to the superclass constructor and is also kept as a public property.
 */
public class AccountAuthenticator(public val context: Context) :
    AbstractAccountAuthenticator(context) {

    /**
     * The response callback is never called, so whatever this returns reaches the caller only
     * through the returned Bundle.
     */
    override fun addAccount(response: AccountAuthenticatorResponse?,
                            accountType: String?,
                            authTokenType: String?,
                            requiredFeatures: Array<out String>?,
                            options: Bundle?): Bundle {
        Logger.log("addAccount()")
        return Bundle()
    }

    override fun confirmCredentials(response: AccountAuthenticatorResponse?,
                                    account: Account?,
                                    options: Bundle?): Bundle {
        Logger.log("confirmCredentials()")
        return Bundle()
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle {
        Logger.log("editProperties()")
        return Bundle()
    }

    override fun getAuthToken(response: AccountAuthenticatorResponse?,
                              account: Account?,
                              authTokenType: String?,
                              options: Bundle?): Bundle {
        Logger.log("getAuthToken()")
        return Bundle()
    }

    /**
     * This is the only override that writes nothing to Logger, and it returns the same label for
     * any authTokenType, null included.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String {
        return ""
    }

    override fun hasFeatures(response: AccountAuthenticatorResponse?,
                             account: Account?,
                             features: Array<out String>?): Bundle {
        Logger.log("hasFeatures()")
        return Bundle()
    }

    override fun updateCredentials(response: AccountAuthenticatorResponse?,
                                   account: Account?,
                                   authTokenType: String?,
                                   options: Bundle?): Bundle {
        Logger.log("updateCredentials()")
        return Bundle()
    }
}
