package com.dropbox.common.legacy_api.exception;

/**
 * thrown when an I/O error occurs.
 */
public class DropboxIOException extends DropboxException {
    private static final long serialVersionUID = 2L;

}
