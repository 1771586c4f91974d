// Stand-in for an outside attribution SDK (app token, environment and event tokens) that no served artifact
// holds: its config, helper and client keep what they are given and send nothing.
package valsavik.cryptor

import android.content.Context

/** The SDK's client. */
interface Cryptor

/** The app token, the environment key and the two event tokens the client is set up with. */
class CryptorConfig(val appToken: String, val environment: String, val firstEventToken: String, val secondEventToken: String) {
    companion object {
        /** The environment key: production when [production], else sandbox. */
        @JvmStatic
        fun createKey(production: Boolean): String = if (production) "production" else "sandbox"
    }
}

/** The SDK's helper the client is built with. */
class CryptorHelper

/** The client, holding its config, helper and the application context. */
class CryptorImpl(val config: CryptorConfig, val helper: CryptorHelper, context: Context) : Cryptor {
    val context: Context = context.applicationContext ?: context
}
