// Stand-in for the outside SDK's exception for a failed connection (members the callers use only).
package com.dropbox.core;

import java.io.IOException;

public class NetworkIOException extends DbxException {
    public NetworkIOException(IOException cause) {
        super(null, cause.getMessage(), cause);
    }
}
