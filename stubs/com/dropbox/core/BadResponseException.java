// Stand-in for the outside SDK's exception for an unreadable reply (members the callers use only).
package com.dropbox.core;

public class BadResponseException extends DbxException {
    public BadResponseException(String requestId, String message) {
        super(requestId, message);
    }

    public BadResponseException(String requestId, String message, Throwable cause) {
        super(requestId, message, cause);
    }
}
