/*
 * The response is transient, so it is not serialized and is null on a deserialized copy; only
 * subclasses and this package can construct the exception.
 */
package com.dropbox.common.legacy_api.exception;

import okhttp3.Response;

/**
 * A failure the server reported in an HTTP response; the response may be null.
 */
public class DropboxHttpException extends DropboxException {
    private static final long serialVersionUID = 1L;

    public final transient Response response;

    protected DropboxHttpException(Response response) {
        this.response = response;
    }
}
