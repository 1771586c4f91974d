// Stand-in for the outside SDK's download handle (members the callers use only).
package com.dropbox.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbxDownloader<R> implements Closeable {
    private final R result;
    private final InputStream body;

    public DbxDownloader(R result, InputStream body) {
        this.result = result;
        this.body = body;
    }

    public R getResult() {
        return result;
    }

    public InputStream getInputStream() {
        return body;
    }

    public R download(OutputStream out) throws DbxException, IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = body.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            // Failed writes to out land here too. The Dropbox SDK rethrows those unwrapped and
            // wraps only read failures.
            throw new NetworkIOException(e);
        } finally {
            close();
        }
        return result;
    }

    public void close() {
        try {
            body.close();
        } catch (IOException ignored) {
        }
    }
}
