/*
 * Holds one DbxRawClientV2, set once by the constructor and exposed through a public final field.
 */
package valsavik.handles;

import com.dropbox.core.v2.DbxRawClientV2;

public class HandleWrapper {
    public final DbxRawClientV2 handle;

    public HandleWrapper(DbxRawClientV2 apiContext) {
        this.handle = apiContext;
    }
}
