package com.dropbox.common.legacy_api.exception;

/**
 * thrown when an SSL error occurs.
 */
public class DropboxSSLException extends DropboxIOException {
    private static final long serialVersionUID = 1L;
}
