/*
 * Concrete session fixed to the DROPBOX type. It passes the HTTP client, request headers and app
 * key pair to BaseSession, and keeps hosts, a dispatcher and an event logger. It reports no user
 * id and is never authenticated. Every event it dispatches goes to the SessionLogger tagged with
 * the INTERNAL client surface.
 */
package valsavik.session3;

import valsavik.analytics3.ClientSurface;
import valsavik.eventlog.EventLogger;
import valsavik.http.DbxHttpHeaders;
import valsavik.hosts.Hosts;
import valsavik.transport.Event;
import okhttp3.OkHttpClient;

public class Session extends BaseSession {
    public final OkHttpClient config;
    public final DbxHttpHeaders requestor;
    public final SessionLogger dispatcher;
    public final EventLogger eventLogger;
    public final Hosts hosts;

    public Session(OkHttpClient config,
                   DbxHttpHeaders requestInfo,
                   Hosts hosts,
                   valsavik.network.AppKeyPair appKeyPair,
                   TokenSource tokenSource,
                   PathRootSource pathRootSource,
                   SessionLogger dispatcher,
                   EventLogger eventLogger) {
        // The type is always DROPBOX, whatever arguments are passed.
        super(config, requestInfo, appKeyPair, SessionType.DROPBOX);
        this.requestor = requestInfo;
        this.config = config;
        this.hosts = hosts;
        this.dispatcher = dispatcher;
        this.eventLogger = eventLogger;
    }

    @Override
    public final String getUserId() {
        // Null signals that this session has no user; subclasses cannot override this because the
        // method is final.
        return null;
    }

    @Override
    public void dispatch(Event event) {
        dispatcher.dispatch(event, ClientSurface.INTERNAL);
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    /**
     * Empty interfaces with no methods.
     */
    public interface TokenSource {

    }

    public interface PathRootSource {

    }
}
