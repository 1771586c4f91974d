// Stand-in for the outside SDK's base exception (members the callers use only).
package com.dropbox.core;

public class DbxException extends Exception {
    private final String requestId;

    public DbxException(String message) {
        this(null, message);
    }

    public DbxException(String requestId, String message) {
        super(message);
        this.requestId = requestId;
    }

    public DbxException(String requestId, String message, Throwable cause) {
        super(message, cause);
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
