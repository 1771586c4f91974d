/*
 * Holds an application key and secret, checking both when constructed, and compares pairs by
 * value.
 */
package valsavik.network

import com.dropbox.base.http.DbxToken

class AppKeyPair(key: String, secret: String) {

    /** The app's key. Must not be `null`. */
    val key: String = key

    /** The app's secret. Must not be `null`. */
    val secret: String = secret

    init {
        // Each value goes to DbxToken.validate with a label naming its field, and any exception
        // thrown there stops construction.
        DbxToken.validate(key, "key")
        DbxToken.validate(secret, "secret")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AppKeyPair) {
            return false
        }

        other as AppKeyPair
        if (key != other.key) {
            return false
        }
        if (secret != other.secret) {
            return false
        }

        return true
    }

    /**
     * Mixes both fields as key hash times 31 plus secret hash, so pairs that are equal under
     * equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + secret.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("AppKeyPair")
        sb.append("(key=").append(key)
        sb.append(", secret=").append(secret)
        sb.append(")")

        return sb.toString()
    }
}
