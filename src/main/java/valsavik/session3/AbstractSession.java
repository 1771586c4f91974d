/*
 * Base session that holds an app key pair, a session type, an optional user auth and an HTTP
 * client. It acts as both the auth listener and the client settings for ClientConfig by returning
 * itself and these fields. The key pair and type must be non-null; user auth and the HTTP client
 * are stored even when null.
 */
package valsavik.session3;

import valsavik.http.ClientConfig;
import okhttp3.OkHttpClient;

public abstract class AbstractSession implements ClientConfig.AuthListener, ClientConfig.ClientSettings {
    public final valsavik.network.AppKeyPair appKeyPair;
    public final SessionType type;
    public final OkHttpClient config;
    /**
     * Unlike the other fields, this one is not final and can be replaced after construction.
     */
    public valsavik.network.UserAuth userAuth;

    public AbstractSession(valsavik.network.AppKeyPair appKeyPair, SessionType type,
                           valsavik.network.UserAuth userAuth, OkHttpClient config) {
        if (appKeyPair == null) {
            throw new IllegalArgumentException("'appKeyPair' must be non-null");
        }
        if (type == null) {
            throw new IllegalArgumentException("'type' must be non-null");
        }
        this.appKeyPair = appKeyPair;
        this.type = type;
        this.userAuth = userAuth;
        this.config = config;
    }

    @Override
    public ClientConfig.AuthListener getAuthListener() {
        // The session serves as its own auth listener.
        return this;
    }

    @Override
    public synchronized OkHttpClient getHttpTransport() {
        return config;
    }

    @Override
    public valsavik.network.AppKeyPair getAuthInfo() {
        return appKeyPair;
    }
}
