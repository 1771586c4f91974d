// Stand-in for the outside SDK's exception for a rate-limited call (members the callers use only).
package com.dropbox.core;

public class RateLimitException extends RetryException {
    public RateLimitException(String requestId, String message, long backoffMillis) {
        super(requestId, message, backoffMillis);
    }
}
