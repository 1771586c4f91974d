// Stand-in for the outside SDK's exception for a retriable server failure (members the callers use only).
package com.dropbox.core;

public class RetryException extends DbxException {
    private final long backoffMillis;

    public RetryException(String requestId, String message, long backoffMillis) {
        super(requestId, message);
        this.backoffMillis = backoffMillis;
    }

    public long getBackoffMillis() {
        return backoffMillis;
    }
}
