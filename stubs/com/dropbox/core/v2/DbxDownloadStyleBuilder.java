// Stand-in for the outside SDK's download request builder (members the callers use only).
package com.dropbox.core.v2;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.http.HttpRequestor;

import java.util.ArrayList;
import java.util.List;

public abstract class DbxDownloadStyleBuilder<R> {
    private final List<HttpRequestor.Header> headers = new ArrayList<HttpRequestor.Header>();

    protected List<HttpRequestor.Header> getHeaders() {
        return headers;
    }

    public abstract DbxDownloader<R> start() throws DbxException;

    /** Starts the download and copies its body to the stream, answering the result. */
    public R download(java.io.OutputStream out) throws DbxException, java.io.IOException {
        return start().download(out);
    }
}
