// Stand-in for the outside SDK's carrier of a route error value (members the callers use only).
package com.dropbox.core;

public class DbxWrappedException extends Exception {
    private final Object errorValue;
    private final String requestId;
    /**
     * A plain String here, while the Dropbox SDK holds a LocalizedText.
     */
    private final String userMessage;

    public DbxWrappedException(Object errorValue, String requestId, String userMessage) {
        this.errorValue = errorValue;
        this.requestId = requestId;
        this.userMessage = userMessage;
    }

    public Object getErrorValue() {
        return errorValue;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUserMessage() {
        return userMessage;
    }
}
