package valsavik.skeleton

import valsavik.api.AppClient
import valsavik.http.HttpClientFactory
import valsavik.session.Session

/**
 * Creates an app client for a session.
 */
object ClientFactory {

    /**
     * Delegates entirely to the factory, so each call creates a separate client for the given
     * session.
     */
    fun createClient(dbxAppClientV2Factory: HttpClientFactory, session: Session): AppClient {
        return dbxAppClientV2Factory.create(session)
    }
}
