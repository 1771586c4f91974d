package valsavik.skeleton

import com.dropbox.core.v2.DbxAppClientV2 as AppClient
import valsavik.http.HttpClientFactory
import valsavik.session3.Session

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
