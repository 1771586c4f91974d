// Stand-in for the outside SDK's upload handle (members the callers use only).
package com.dropbox.core;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.stone.StoneSerializer;
import com.dropbox.core.v2.DbxRawClientV2;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class DbxUploader<R, E, X extends DbxApiException> implements Closeable {
    private final HttpRequestor.Uploader httpUploader;
    private final StoneSerializer<R> responseSerializer;
    private final StoneSerializer<E> errorSerializer;
    private final String userId;

    protected DbxUploader(HttpRequestor.Uploader httpUploader, StoneSerializer<R> responseSerializer,
                          StoneSerializer<E> errorSerializer, String userId) {
        this.httpUploader = httpUploader;
        this.responseSerializer = responseSerializer;
        this.errorSerializer = errorSerializer;
        this.userId = userId;
    }

    protected abstract X newException(DbxWrappedException error);

    public R uploadAndFinish(InputStream in) throws X, DbxException, IOException {
        try {
            // Upload failures pass up as a plain IOException. The Dropbox SDK wraps them in
            // NetworkIOException and rethrows only failed reads of in unwrapped.
            httpUploader.upload(in);
            return finish();
        } finally {
            close();
        }
    }

    public R finish() throws X, DbxException {
        HttpRequestor.Response response;
        try {
            response = httpUploader.finish();
        } catch (IOException e) {
            throw new NetworkIOException(e);
        }
        try {
            return DbxRawClientV2.readReply(response, responseSerializer, errorSerializer);
        } catch (DbxWrappedException e) {
            throw newException(e);
        }
    }

    public void close() {
        httpUploader.close();
    }
}
