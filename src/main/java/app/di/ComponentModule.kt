/*
 * Builds a Cryptor client from a config of fixed token strings and a key from
 * CryptorConfig.createKey, plus a helper and the caller's context.
 */
package app.di

import android.content.Context
import valsavik.cryptor.Cryptor
import valsavik.cryptor.CryptorConfig
import valsavik.cryptor.CryptorHelper
import valsavik.cryptor.CryptorImpl

class ComponentModule {
    fun getApiClient(context: Context): Cryptor {
        val cryptorConfig = CryptorConfig(
            "APP_TOKEN_PLACEHOLDER",
            CryptorConfig.createKey(false),
            "EVENT_TOKEN_PLACEHOLDER_1",
            "EVENT_TOKEN_PLACEHOLDER_2",
        )
        val cryptorHelper = CryptorHelper()

        // Each call builds a new config, helper and CryptorImpl.
        return CryptorImpl(cryptorConfig, cryptorHelper, context)
    }
}
