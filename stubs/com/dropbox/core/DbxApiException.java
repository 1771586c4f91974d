// Stand-in for the outside SDK's route error exception (members the callers use only).
package com.dropbox.core;

public class DbxApiException extends DbxException {
    /**
     * A plain String here, while in the Dropbox SDK the user message and getUserMessage are a
     * LocalizedText.
     */
    private final String userMessage;

    public DbxApiException(String requestId, String userMessage, String message) {
        super(requestId, message);
        this.userMessage = userMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    protected static String buildMessage(String routeName, String userMessage, Object errorValue) {
        return "Exception in " + routeName + (errorValue != null ? ": " + errorValue : "")
            + (userMessage != null ? " (user message: " + userMessage + ")" : "");
    }
}
