/*
 * Fixes the path-root and request-signing behaviour that its subclasses share and keeps the
 * request headers. Subclasses supply the user id, the authentication state and the event dispatch.
 */
package valsavik.session3;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import valsavik.http.DbxHttpHeaders;
import valsavik.transport.Event;

/**
 * An AbstractSession that starts with no user auth and sends no path root. Each kind of session
 * says whose it is, whether it is authenticated and where its events go.
 */
public abstract class BaseSession extends AbstractSession {
    public final DbxHttpHeaders requestInfo;

    public BaseSession(OkHttpClient config, DbxHttpHeaders requestInfo,
                       valsavik.network.AppKeyPair appKeyPair, SessionType type) {
        super(appKeyPair, type, null, config);
        this.requestInfo = requestInfo;
    }

    public abstract String getUserId();

    public abstract void dispatch(Event event);

    public abstract boolean isAuthenticated();

    @Override
    public String getPathRoot() {
        return null;
    }

    @Override
    public boolean getShouldSendPathRoot() {
        // Returns false alongside a null getPathRoot, so the two never disagree.
        return false;
    }

    /**
     * The app client signs its requests with the app key pair itself, so nothing is added here.
     */
    @Override
    public Request signRequest(Request request) {
        return request;
    }

    /**
     * The server refused the user auth, so it is dropped.
     */
    @Override
    public synchronized void handleUnauthorized(Response response) {
        // The method is synchronized, so clearing userAuth cannot interleave with another
        // synchronized method of the same session.
        userAuth = null;
    }
}
