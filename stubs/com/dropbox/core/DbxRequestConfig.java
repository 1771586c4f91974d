// Stand-in for the outside SDK's request settings (members the callers use only).
package com.dropbox.core;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;

public final class DbxRequestConfig {
    private final String clientIdentifier;
    private final String userLocale;
    private final HttpRequestor httpRequestor;
    private final int maxRetries;

    private DbxRequestConfig(String clientIdentifier, String userLocale, HttpRequestor httpRequestor, int maxRetries) {
        this.clientIdentifier = clientIdentifier;
        this.userLocale = userLocale;
        this.httpRequestor = httpRequestor;
        this.maxRetries = maxRetries;
    }

    public static Builder newBuilder(String clientIdentifier) {
        return new Builder(clientIdentifier);
    }

    public String getClientIdentifier() {
        return clientIdentifier;
    }

    public String getUserLocale() {
        return userLocale;
    }

    public HttpRequestor getHttpRequestor() {
        return httpRequestor;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public static final class Builder {
        private final String clientIdentifier;
        private String userLocale;
        private HttpRequestor httpRequestor = StandardHttpRequestor.INSTANCE;
        private int maxRetries;

        private Builder(String clientIdentifier) {
            this.clientIdentifier = clientIdentifier;
        }

        public Builder withHttpRequestor(HttpRequestor httpRequestor) {
            this.httpRequestor = httpRequestor;
            return this;
        }

        public Builder withUserLocaleFrom(java.util.Locale locale) {
            this.userLocale = locale == null ? null : locale.toLanguageTag();
            return this;
        }

        public Builder withAutoRetryEnabled() {
            return withAutoRetryEnabled(3);
        }

        public Builder withAutoRetryEnabled(int maxRetries) {
            // A zero or negative count is kept as given, while the Dropbox SDK throws
            // IllegalArgumentException for a count that is not positive.
            this.maxRetries = maxRetries;
            return this;
        }

        public DbxRequestConfig build() {
            return new DbxRequestConfig(clientIdentifier, userLocale, httpRequestor, maxRetries);
        }
    }
}
