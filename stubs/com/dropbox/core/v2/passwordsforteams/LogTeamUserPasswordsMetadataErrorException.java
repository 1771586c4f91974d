// Stand-in for the outside SDK's typed route error exception (members the callers use only).
package com.dropbox.core.v2.passwordsforteams;

import com.dropbox.core.DbxApiException;

public class LogTeamUserPasswordsMetadataErrorException extends DbxApiException {
    public final valsavik.passwordreport.LogMetadataError errorValue;

    public LogTeamUserPasswordsMetadataErrorException(String routeName, String requestId, String userMessage, valsavik.passwordreport.LogMetadataError errorValue) {
        super(requestId, userMessage, buildMessage(routeName, userMessage, errorValue));
        this.errorValue = errorValue;
    }
}
