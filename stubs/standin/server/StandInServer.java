// Stand-in for the outside API server.
package standin.server;

import com.dropbox.core.android.Auth;
import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.stone.StoneSerializers;
import com.dropbox.core.v2.DbxRawClientV2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-process HttpRequestor that routes each request by its path to a handler and keeps the server's state
 * (accounts, tokens, sent mails, push registrations). Arguments, results and errors go through the route types'
 * own serializers, so the JSON is real.
 */
public class StandInServer extends HttpRequestor {
    /** An account of the stand-in server; every account is on the free plan. */
    public static final class Account {
        public final String accountId;
        public final String email;
        public final String displayName;
        public final String plan = "free";
        public final List<String> verifyEmailsSent = Collections.synchronizedList(new ArrayList<String>());
        public final List<String> pushRegistrations = Collections.synchronizedList(new ArrayList<String>());
        public String ccpaEmailToken;
        public boolean emailVerified = true;
        public final String passwordsNamespaceId = String.valueOf(1000000 + new java.util.Random().nextInt(9000000));
        public String activeKeysetName;
        public final Map<String, Device> devices = new LinkedHashMap<String, Device>();
        public int keyTransfersAcked;
        public Object lastClientInfo;
        public final List<String> sharedKeyTransfersAcked = Collections.synchronizedList(new ArrayList<String>());
        public final List<Object> campaignEmailsSent = Collections.synchronizedList(new ArrayList<Object>());
        public int trialRequests;

        Account(String accountId, String email, String displayName) {
            this.accountId = accountId;
            this.email = email;
            this.displayName = displayName;
        }
    }

    /** A device enrolled on an account. */
    public static final class Device {
        public final String deviceId;
        public final String deviceName;
        public final String publicKey;
        public final String hid;
        public final valsavik.sharing.EnrollmentKind kind;

        Device(String deviceId, String deviceName, String publicKey, String hid, valsavik.sharing.EnrollmentKind kind) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.publicKey = publicKey;
            this.hid = hid;
            this.kind = kind;
        }
    }

    /** The limits of the free plan, on which every account is. */
    public int freeDeviceLimit = 3;
    public int freePasswordLimit = 50;

    /** A route error: answered with status 409 and the value written by the route's error serializer. */
    public static final class RouteError extends Exception {
        final Object value;
        final String userMessage;

        public RouteError(Object value, String userMessage) {
            super(String.valueOf(value));
            this.value = value;
            this.userMessage = userMessage;
        }
    }

    /** One call: the account of its token, and the token. */
    public static final class Call {
        public final Account account;
        public final String token;

        Call(Account account, String token) {
            this.account = account;
            this.token = token;
        }
    }

    public interface Handler<A, R> {
        R handle(Call call, A arg) throws RouteError;
    }

    private interface Route {
        Reply answer(Map<String, String> headers, byte[] body) throws IOException;
    }

    static final class Reply {
        final int status;
        final byte[] body;
        final Map<String, List<String>> headers = new HashMap<String, List<String>>();

        Reply(int status, String body) {
            this.status = status;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, Account> accountsByEmail = new ConcurrentHashMap<String, Account>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<String, Account>();
    private volatile int rateLimitSeconds = -1;

    private static StandInServer shared;

    public StandInServer() {
        Routes.register(this);
    }

    /** The server that answers when no other was installed, made and installed on first use. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            shared = new StandInServer().install();
        }
        return shared;
    }

    /** Makes this server answer the stand-in hosts of the SDK requestors and the sign-in stand-in. */
    public StandInServer install() {
        StandardHttpRequestor.local = this;
        Auth.issuer = new Auth.TokenIssuer() {
            public String issueToken(String email, String displayName) {
                return StandInServer.this.issueToken(email, displayName);
            }
        };
        return this;
    }

    /** Signs in: the account with this email (made on first use) gets a new access token. */
    public String issueToken(String email, String displayName) {
        Account account = accountsByEmail.get(email);
        if (account == null) {
            account = new Account("dbid:" + UUID.randomUUID().toString().replace("-", ""), email, displayName);
            accountsByEmail.put(email, account);
        }
        String token = "sl." + UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(token, account);
        return token;
    }

    public Account account(String email) {
        return accountsByEmail.get(email);
    }

    boolean hasAccountId(String accountId) {
        for (Account account : accountsByEmail.values()) {
            if (account.accountId.equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /** What the app-signed logging routes received, in order. */
    public final List<Object> loggedEvents = Collections.synchronizedList(new ArrayList<Object>());

    void revoke(String token) {
        accountsByToken.remove(token);
    }

    /** The next call is answered with status 429 and this Retry-After (in seconds). */
    public void rateLimitNextCall(int retryAfterSeconds) {
        rateLimitSeconds = retryAfterSeconds;
    }

    /** Adds an RPC route: the argument is read and the result or error written with the given serializers. */
    public <A, R, E> void rpc(String path, StoneSerializer<A> argSerializer, StoneSerializer<R> resultSerializer,
                              StoneSerializer<E> errorSerializer, Handler<A, R> handler) {
        rpc(path, false, argSerializer, resultSerializer, errorSerializer, handler);
    }

    /** Adds an RPC route signed with the app key (Basic); its calls have no account. */
    public <A, R, E> void appRpc(String path, StoneSerializer<A> argSerializer, StoneSerializer<R> resultSerializer,
                                 StoneSerializer<E> errorSerializer, Handler<A, R> handler) {
        rpc(path, true, argSerializer, resultSerializer, errorSerializer, handler);
    }

    private <A, R, E> void rpc(String path, final boolean appAuth, final StoneSerializer<A> argSerializer,
                               final StoneSerializer<R> resultSerializer, final StoneSerializer<E> errorSerializer,
                               final Handler<A, R> handler) {
        routes.put(path, new Route() {
            @SuppressWarnings("unchecked")
            public Reply answer(Map<String, String> headers, byte[] body) throws IOException {
                String token = bearer(headers);
                Account account = token == null ? null : accountsByToken.get(token);
                String auth = headers.get("authorization");
                if (appAuth ? auth == null || !auth.startsWith("Basic ") : account == null) {
                    return new Reply(401, "{\"error\":{\".tag\":\"invalid_access_token\"},\"error_summary\":\"invalid_access_token/\"}");
                }
                A arg = argSerializer.deserialize(new ByteArrayInputStream(body));
                try {
                    R result = handler.handle(new Call(account, token), arg);
                    return new Reply(200, resultSerializer.serialize(result, false));
                } catch (RouteError e) {
                    String error = errorSerializer.serialize((E) e.value, false);
                    return new Reply(409, "{\"error\":" + error + ",\"error_summary\":\"" + e.getMessage().replace("\"", "'")
                        + "\"" + (e.userMessage == null ? "" : ",\"user_message\":\"" + e.userMessage.replace("\"", "'") + "\"") + "}");
                }
            }
        });
    }

    /** Adds a plain form-encoded POST route answered with a text body. */
    public void form(String path, final Handler<Map<String, String>, String> handler) {
        routes.put(path, new Route() {
            public Reply answer(Map<String, String> headers, byte[] body) throws IOException {
                String token = bearer(headers);
                Account account = token == null ? null : accountsByToken.get(token);
                if (account == null) {
                    return new Reply(401, "invalid_access_token");
                }
                Map<String, String> form = new LinkedHashMap<String, String>();
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                try {
                    return new Reply(200, handler.handle(new Call(account, token), form));
                } catch (RouteError e) {
                    return new Reply(400, e.getMessage());
                }
            }
        });
    }

    static String bearer(Map<String, String> headers) {
        String auth = headers.get("authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring("Bearer ".length()) : null;
    }

    @Override
    public Uploader startPost(final String url, Iterable<Header> headers) throws IOException {
        final Map<String, String> h = new HashMap<String, String>();
        for (Header header : headers) {
            h.put(header.getKey().toLowerCase(java.util.Locale.ROOT), header.getValue());
        }
        final String path = new URL(url).getPath().substring(1);
        return new BufferedUploader() {
            public Response finish() throws IOException {
                Reply reply = answer(path, h, body.toByteArray());
                reply.headers.put(DbxRawClientV2.REQUEST_ID_HEADER, Collections.singletonList(UUID.randomUUID().toString()));
                return new Response(reply.status, new ByteArrayInputStream(reply.body), reply.headers);
            }
        };
    }

    private Reply answer(String path, Map<String, String> headers, byte[] body) throws IOException {
        if (rateLimitSeconds >= 0) {
            Reply reply = new Reply(429, "{\"error\":{\"reason\":{\".tag\":\"too_many_requests\"}}}");
            reply.headers.put("Retry-After", Collections.singletonList(String.valueOf(rateLimitSeconds)));
            rateLimitSeconds = -1;
            return reply;
        }
        Route route = routes.get(path);
        if (route == null) {
            return new Reply(404, "Unknown route: " + path);
        }
        try {
            return route.answer(headers, body);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            return new Reply(400, "Error in call to API function \"" + path + "\": " + e.getOriginalMessage());
        }
    }

    static StoneSerializer<Void> none() {
        return StoneSerializers.void_();
    }
}
