/*
 * Wires up the session layer. createClientFactory packs its arguments into a ClientFactory,
 * createSession asks that factory for a Session, and createAppClient passes a Session to an
 * HttpClientFactory to get a DbxAppClientV2. Each step takes the previous result, so the calls
 * must run in that order: factory, then session, then app client.
 */
package valsavik.appwiring

import valsavik.http.DbxHttpHeaders
import valsavik.http.HttpClientFactory
import valsavik.hosts.Hosts
import valsavik.network.AppKeyPair
import valsavik.network.OkHttpClientProvider
import valsavik.session3.Session
import valsavik.session3.SessionLogger
import valsavik.validation.ValidatorLogger
import valsavik.validation.ValidatorRequestBuilder
import com.dropbox.core.v2.DbxAppClientV2 as AppClient

public class SessionModule {
    public fun createAppClient(dbxAppClientV2Factory: HttpClientFactory, session: Session): AppClient {
        return dbxAppClientV2Factory.create(session)
    }

    public fun createClientFactory(dbxHttpClientFactory: OkHttpClientProvider,
                            dbxHttpHeaders: DbxHttpHeaders,
                            hosts: Hosts,
                            appKeyPair: AppKeyPair,
                            logger: SessionLogger,
                            validatorLogger: ValidatorLogger,
                            validatorRequestBuilder: ValidatorRequestBuilder
    ): ClientFactory {
        // The arguments must stay in the order of the ClientFactory constructor, which takes the
        // OkHttp provider first and builds its client from it lazily.
        return ClientFactory(
                dbxHttpClientFactory,
                dbxHttpHeaders,
                hosts,
                appKeyPair,
                logger,
                validatorLogger,
                validatorRequestBuilder)
    }

    public fun createSession(factory: ClientFactory): Session {
        // Session without a token source or path root source
        return factory.createSession(null, null)
    }
}
