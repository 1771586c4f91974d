// Stand-in for the outside SDK's typed route error exception (members the callers use only).
package com.dropbox.core.v2.stormcrowservicer;

import com.dropbox.core.DbxApiException;

public class GetAssignmentsErrorException extends DbxApiException {
    public final app.alrero.ErrorResponse errorValue;

    public GetAssignmentsErrorException(String routeName, String requestId, String userMessage, app.alrero.ErrorResponse errorValue) {
        super(requestId, userMessage, buildMessage(routeName, userMessage, errorValue));
        this.errorValue = errorValue;
    }
}
