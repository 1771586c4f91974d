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
        /** Set to mark the account ineligible: get_features_v2 then answers disabled with this status. */
        public valsavik.sharing.EntitlementStatus ineligibility;
        /** Set to mark this client deprecated: enroll_device then answers with a deprecation error. */
        public boolean clientDeprecated;
        /** Set to mark the product sunset for this account: enroll_device then answers with a sunset error. */
        public boolean sunset;
        public final String passwordsNamespaceId = String.valueOf(1000000 + new java.util.Random().nextInt(9000000));
        public final long userId = 1000000 + new java.util.Random().nextInt(9000000);
        public String activeKeysetName;
        public final Map<String, Device> devices = new LinkedHashMap<String, Device>();
        public int keyTransfersAcked;
        public Object lastClientInfo;
        public final List<String> sharedKeyTransfersAcked = Collections.synchronizedList(new ArrayList<String>());
        public final List<Object> campaignEmailsSent = Collections.synchronizedList(new ArrayList<Object>());
        public int trialRequests;
        public final List<String> keysTransmittedTo = Collections.synchronizedList(new ArrayList<String>());
        public final Map<String, valsavik.sharing.AccessPolicy> keyStatesTransmitted = new ConcurrentHashMap<String, valsavik.sharing.AccessPolicy>();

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

    /**
     * The variants get_assignments answers, by feature: the gated features on, the kill switches (read-only,
     * deprecation, autofill off) and the hidden account limit off. A test may change them.
     */
    public final Map<String, String> assignments = new ConcurrentHashMap<String, String>();

    {
        assignments.put("passwords_android_sharing", "ON");
        assignments.put("passwords_autofill_v2", "ON");
        assignments.put("passwords_android_ccpa_preferences", "ON");
        assignments.put("passwords_android_account_limit_hidden", "OFF");
        assignments.put("mobile_passwords_android_autofill_disable", "OFF");
        assignments.put("mobile_passwords_android_deprecation_start", "OFF");
        assignments.put("mobile_passwords_android_read_only", "OFF");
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

    /** One call: the account of its token, the token, and the namespace it names (its own passwords root if none). */
    public static final class Call {
        public final Account account;
        public final String token;
        public final String namespaceId;

        Call(Account account, String token) {
            this(account, token, account == null ? null : account.passwordsNamespaceId);
        }

        Call(Account account, String token, String namespaceId) {
            this.account = account;
            this.token = token;
            this.namespaceId = namespaceId;
        }
    }

    /** A stored file: its bytes, path and revision. */
    public static final class StoredFile {
        public final String path;
        public final String rev;
        public final byte[] bytes;

        StoredFile(String path, String rev, byte[] bytes) {
            this.path = path;
            this.rev = rev;
            this.bytes = bytes;
        }
    }

    /** A namespace's files by path, and the paths written, in order: a cursor is a position in that log. */
    public static final class Namespace {
        public final String id;
        public final Map<String, StoredFile> files = new LinkedHashMap<String, StoredFile>();
        public final List<String> changes = new ArrayList<String>();

        Namespace(String id) {
            this.id = id;
        }
    }

    private final Map<String, Namespace> namespaces = new HashMap<String, Namespace>();

    /** A shared folder: its own namespace (named by its id), its owner and members, and the devices asking for its key. */
    public static final class SharedFolder {
        public final String id;
        public final String name;
        public final String folderId = UUID.randomUUID().toString();
        public final long keyVersion = 1;
        public final String ownerId;
        public final Map<String, com.dropbox.core.v2.sharing.AccessLevel> members =
            new LinkedHashMap<String, com.dropbox.core.v2.sharing.AccessLevel>();
        public final List<valsavik.sharing.KeyRecord> keyRequests = new ArrayList<valsavik.sharing.KeyRecord>();

        SharedFolder(String id, String name, String ownerId) {
            this.id = id;
            this.name = name;
            this.ownerId = ownerId;
        }
    }

    /** The device each token enrolled, so that key requests and acknowledgements name the device that sent them. */
    public final Map<String, Device> deviceOfToken = new ConcurrentHashMap<String, Device>();

    /** The shared folders by id; guarded by the server. */
    public final Map<String, SharedFolder> sharedFolders = new LinkedHashMap<String, SharedFolder>();

    /** Marks a change in the account's own namespace, so its listing cursor moves and its long-polls answer. */
    synchronized void touch(Account account) {
        namespace(account.passwordsNamespaceId).changes.add("");
        notifyAll();
    }

    /** How long a long-poll waits for a change before it answers that nothing changed. */
    public long longPollMillis = 30000;

    public synchronized Namespace namespace(String id) {
        Namespace namespace = namespaces.get(id);
        if (namespace == null) {
            namespace = new Namespace(id);
            namespaces.put(id, namespace);
        }
        return namespace;
    }

    /** Writes a file, logs the change and wakes the long-polls. */
    synchronized StoredFile write(Namespace namespace, String path, byte[] bytes) {
        StoredFile file = new StoredFile(path, Long.toHexString(System.nanoTime()) + namespace.changes.size(), bytes);
        namespace.files.put(path, file);
        namespace.changes.add(path);
        notifyAll();
        return file;
    }

    /** Waits until the namespace has changes past the position, or the long-poll time passes; tells whether it has. */
    synchronized boolean awaitChange(Namespace namespace, int position) throws InterruptedException {
        long end = System.currentTimeMillis() + longPollMillis;
        long left;
        while (namespace.changes.size() <= position && (left = end - System.currentTimeMillis()) > 0) {
            wait(left);
        }
        return namespace.changes.size() > position;
    }

    /** What a content route answers: the result, and for a download the bytes. */
    public static final class Content<R> {
        final R result;
        final byte[] bytes;

        public Content(R result, byte[] bytes) {
            this.result = result;
            this.bytes = bytes;
        }
    }

    public interface ContentHandler<A, R> {
        Content<R> handle(Call call, A arg, byte[] body) throws RouteError;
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
            this(status, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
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

    /** The server that answers now: the last one installed, or one made and installed on first use. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            new StandInServer().install();
        }
        return shared;
    }

    /** Makes this server answer the stand-in hosts of the SDK requestors and the sign-in stand-in. */
    public StandInServer install() {
        synchronized (StandInServer.class) {
            shared = this;
        }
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

    /** The account with this id or email, if any. */
    Account findAccount(String idOrEmail) {
        for (Account account : accountsByEmail.values()) {
            if (account.accountId.equals(idOrEmail) || account.email.equals(idOrEmail)) {
                return account;
            }
        }
        return null;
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

    /** Whether this token is signed in and not revoked. */
    public boolean hasToken(String token) {
        return accountsByToken.containsKey(token);
    }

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

    /** Adds an RPC route asked either with a user's token or signed with the app key. */
    public <A, R, E> void userOrAppRpc(String path, StoneSerializer<A> argSerializer, StoneSerializer<R> resultSerializer,
                                       StoneSerializer<E> errorSerializer, Handler<A, R> handler) {
        rpc(path, true, argSerializer, resultSerializer, errorSerializer, handler);
        final Route asApp = routes.get(path);
        rpc(path, false, argSerializer, resultSerializer, errorSerializer, handler);
        final Route asUser = routes.get(path);
        routes.put(path, new Route() {
            public Reply answer(Map<String, String> headers, byte[] body) throws IOException {
                String auth = headers.get("authorization");
                return (auth != null && auth.startsWith("Basic ") ? asApp : asUser).answer(headers, body);
            }
        });
    }

    /** Adds an RPC route that needs no authorization (the notify host's long-poll). */
    public <A, R, E> void openRpc(String path, StoneSerializer<A> argSerializer, StoneSerializer<R> resultSerializer,
                                  StoneSerializer<E> errorSerializer, Handler<A, R> handler) {
        rpc(path, null, argSerializer, resultSerializer, errorSerializer, handler);
    }

    private <A, R, E> void rpc(String path, final Boolean appAuth, final StoneSerializer<A> argSerializer,
                               final StoneSerializer<R> resultSerializer, final StoneSerializer<E> errorSerializer,
                               final Handler<A, R> handler) {
        routes.put(path, new Route() {
            @SuppressWarnings("unchecked")
            public Reply answer(Map<String, String> headers, byte[] body) throws IOException {
                String token = bearer(headers);
                Account account = token == null ? null : accountsByToken.get(token);
                String auth = headers.get("authorization");
                if (appAuth != null && (appAuth ? auth == null || !auth.startsWith("Basic ") : account == null)) {
                    return new Reply(401, "{\"error\":{\".tag\":\"invalid_access_token\"},\"error_summary\":\"invalid_access_token/\"}");
                }
                A arg = argSerializer.deserialize(new ByteArrayInputStream(body));
                try {
                    R result = handler.handle(new Call(account, token, account == null ? null : namespaceOf(account, headers)), arg);
                    return new Reply(200, resultSerializer.serialize(result, false));
                } catch (RouteError e) {
                    String error = errorSerializer.serialize((E) e.value, false);
                    return new Reply(409, "{\"error\":" + error + ",\"error_summary\":\"" + e.getMessage().replace("\"", "'")
                        + "\"" + (e.userMessage == null ? "" : ",\"user_message\":\"" + e.userMessage.replace("\"", "'") + "\"") + "}");
                }
            }
        });
    }

    /**
     * Adds a content route: the argument comes in its header and the body is the file; an upload's result is answered
     * in the body, a download's (with bytes) in the result header.
     */
    public <A, R, E> void content(String path, final StoneSerializer<A> argSerializer, final StoneSerializer<R> resultSerializer,
                                  final StoneSerializer<E> errorSerializer, final ContentHandler<A, R> handler) {
        routes.put(path, new Route() {
            @SuppressWarnings("unchecked")
            public Reply answer(Map<String, String> headers, byte[] body) throws IOException {
                String token = bearer(headers);
                Account account = token == null ? null : accountsByToken.get(token);
                if (account == null) {
                    return new Reply(401, "{\"error\":{\".tag\":\"invalid_access_token\"},\"error_summary\":\"invalid_access_token/\"}");
                }
                A arg = argSerializer.deserialize(headers.get(DbxRawClientV2.ARG_HEADER.toLowerCase(java.util.Locale.ROOT)));
                try {
                    Content<R> content = handler.handle(new Call(account, token, namespaceOf(account, headers)), arg, body);
                    String result = resultSerializer.serialize(content.result, false);
                    if (content.bytes == null) {
                        return new Reply(200, result);
                    }
                    Reply reply = new Reply(200, content.bytes);
                    reply.headers.put(DbxRawClientV2.RESULT_HEADER, Collections.singletonList(result));
                    return reply;
                } catch (RouteError e) {
                    return new Reply(409, "{\"error\":" + errorSerializer.serialize((E) e.value, false) + ",\"error_summary\":\""
                        + e.getMessage().replace("\"", "'") + "\"}");
                }
            }
        });
    }

    /** The namespace a request names in its path-root header, or the account's own passwords root. */
    static String namespaceOf(Account account, Map<String, String> headers) {
        String root = headers.get(DbxRawClientV2.PATH_ROOT_HEADER.toLowerCase(java.util.Locale.ROOT));
        if (root == null) {
            return account.passwordsNamespaceId;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"namespace_id\"\\s*:\\s*\"([^\"]*)\"").matcher(root);
        // A path root of the root kind carries its id under "root" rather than "namespace_id", so
        // it does not match here and the call falls back to the account's own passwords namespace,
        // unlike the real server, which uses the namespace given as the root.
        return m.find() ? m.group(1) : account.passwordsNamespaceId;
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
        // Only the URL path picks the route, and the host is dropped, so a call sent to the wrong
        // one of the api, content or notify hosts is still answered here, unlike the real API
        // server, where each host serves only its own routes.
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
