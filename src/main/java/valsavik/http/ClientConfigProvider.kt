/*
 * Dagger-style factory that builds a ClientConfig from three injected providers. create is the
 * static way to build the factory itself. get resolves each provider when it is called and passes
 * the values to newConfig, so every call yields a new ClientConfig.
 */
package valsavik.http

import dagger.internal.Factory
import valsavik.validation.ValidatorLogger
import valsavik.hosts.Hosts
import javax.inject.Provider

class ClientConfigProvider(private val dbxHttpHeaders: Provider<DbxHttpHeaders>,
                           private val authValidatorLogger: Provider<ValidatorLogger>,
                           private val hosts: Provider<Hosts>) : Factory<ClientConfig> {

    companion object {
        @JvmStatic fun create(dbxHttpHeaders: Provider<DbxHttpHeaders>,
                authValidatorLogger: Provider<ValidatorLogger>,
                hosts: Provider<Hosts>) : ClientConfigProvider {
            return ClientConfigProvider(dbxHttpHeaders, authValidatorLogger, hosts)
        }

        fun newConfig(dbxHttpHeaders: DbxHttpHeaders, authValidatorLogger: ValidatorLogger, hosts: Hosts): ClientConfig {
            return ClientConfig(dbxHttpHeaders, authValidatorLogger, hosts)
        }
    }

    /**
     * The three providers are resolved again on each call, in argument order.
     */
    override fun get(): ClientConfig {
        return newConfig(dbxHttpHeaders.get(), authValidatorLogger.get(), hosts.get())
    }
}
