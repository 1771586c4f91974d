/*
 * Holds one DbxRawClientV2, set once by the constructor and exposed through a public final field.
 */
package valsavik.clients;

import com.dropbox.core.v2.DbxRawClientV2;

public class ClientWrapper {
    public final DbxRawClientV2 handle;

    public ClientWrapper(DbxRawClientV2 apiContext) {
        this.handle = apiContext;
    }
}
