// Stand-in for the outside SDK's exception for a refused token (members the callers use only).
package com.dropbox.core;

public class InvalidAccessTokenException extends DbxException {
    public InvalidAccessTokenException(String requestId, String message) {
        super(requestId, message);
    }
}
