// Stand-in for the outside SDK's HTTP requestor contract (members the callers use only).
package com.dropbox.core.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class HttpRequestor {
    public abstract Uploader startPost(String url, Iterable<Header> headers) throws IOException;

    public static final class Header {
        private final String key;
        private final String value;

        public Header(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class Response {
        private final int statusCode;
        private final InputStream body;
        private final Map<String, List<String>> headers;

        public Response(int statusCode, InputStream body, Map<String, List<String>> headers) {
            this.statusCode = statusCode;
            this.body = body;
            this.headers = headers == null ? Collections.<String, List<String>>emptyMap() : headers;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public InputStream getBody() {
            return body;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }

        public String getHeader(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    public abstract static class Uploader {
        public abstract OutputStream getBody();

        public abstract void close();

        public abstract void abort();

        public abstract Response finish() throws IOException;

        public void upload(InputStream in) throws IOException {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                getBody().write(buf, 0, n);
            }
        }

        public void upload(byte[] body) throws IOException {
            getBody().write(body);
        }
    }

    /** An uploader that gathers the body in memory and hands it over on finish. */
    public abstract static class BufferedUploader extends Uploader {
        protected final ByteArrayOutputStream body = new ByteArrayOutputStream();

        public OutputStream getBody() {
            return body;
        }

        public void close() {
        }

        public void abort() {
        }
    }
}
