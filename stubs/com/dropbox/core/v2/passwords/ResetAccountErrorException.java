// Stand-in for the outside SDK's typed route error exception (members the callers use only).
package com.dropbox.core.v2.passwords;

import com.dropbox.core.DbxApiException;

public class ResetAccountErrorException extends DbxApiException {
    public final valsavik.sharing.AccountStateError errorValue;

    public ResetAccountErrorException(String routeName, String requestId, String userMessage, valsavik.sharing.AccountStateError errorValue) {
        super(requestId, userMessage, buildMessage(routeName, userMessage, errorValue));
        this.errorValue = errorValue;
    }
}
