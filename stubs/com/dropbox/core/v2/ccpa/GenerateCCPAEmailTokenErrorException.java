// Stand-in for the outside SDK's typed route error exception (members the callers use only).
package com.dropbox.core.v2.ccpa;

import com.dropbox.core.DbxApiException;

public class GenerateCCPAEmailTokenErrorException extends DbxApiException {
    public final valsavik.ccpa.ErrorUnion errorValue;

    public GenerateCCPAEmailTokenErrorException(String routeName, String requestId, String userMessage, valsavik.ccpa.ErrorUnion errorValue) {
        super(requestId, userMessage, buildMessage(routeName, userMessage, errorValue));
        this.errorValue = errorValue;
    }
}
