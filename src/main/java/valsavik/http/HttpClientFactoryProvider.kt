/*
 * Dagger-style factory that creates an HttpClientFactory from provided headers and hosts. get
 * resolves both providers on each call and passes them to newClientFactory, so every call returns
 * a new instance.
 */
package valsavik.http

import dagger.internal.Factory
import valsavik.hosts.Hosts
import javax.inject.Provider

class HttpClientFactoryProvider(private val dbxHttpHeaders: Provider<DbxHttpHeaders>, private val hosts: Provider<Hosts>) : Factory<HttpClientFactory> {
    companion object {
        @JvmStatic fun create(dbxHttpHeaders: Provider<DbxHttpHeaders>, hosts: Provider<Hosts>) : HttpClientFactoryProvider {
            return HttpClientFactoryProvider(dbxHttpHeaders, hosts)
        }

        fun newClientFactory(dbxHttpHeaders: DbxHttpHeaders, hosts: Hosts) : HttpClientFactory {
            return HttpClientFactory(dbxHttpHeaders, hosts)
        }
    }

    override fun get(): HttpClientFactory {
        return newClientFactory(dbxHttpHeaders.get(), hosts.get())
    }
}
