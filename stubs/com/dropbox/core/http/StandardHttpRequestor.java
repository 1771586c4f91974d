// Stand-in for the outside SDK's default HTTP requestor (members the callers use only).
package com.dropbox.core.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The hosts of the stand-in server are answered in-process; any other URL goes out through HttpURLConnection.
 */
public class StandardHttpRequestor extends HttpRequestor {
    public static final StandardHttpRequestor INSTANCE = new StandardHttpRequestor();

    /** Where requests for the hosts ending in {@link #LOCAL_SUFFIX} go; set by the stand-in server. */
    public static volatile HttpRequestor local;
    public static final String LOCAL_SUFFIX = ".server.test";

    static HttpRequestor local() {
        HttpRequestor server = local;
        return server != null ? server : standin.server.StandInServer.shared();
    }

    @Override
    public Uploader startPost(final String url, Iterable<Header> headers) throws IOException {
        final URL u = new URL(url);
        if (u.getHost().endsWith(LOCAL_SUFFIX)) {
            return local().startPost(url, headers);
        }
        final HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        for (Header h : headers) {
            conn.addRequestProperty(h.getKey(), h.getValue());
        }
        return new BufferedUploader() {
            public Response finish() throws IOException {
                conn.getOutputStream().write(body.toByteArray());
                int code = conn.getResponseCode();
                InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                return new Response(code, in == null ? new ByteArrayInputStream(new byte[0]) : in, conn.getHeaderFields());
            }
        };
    }
}
