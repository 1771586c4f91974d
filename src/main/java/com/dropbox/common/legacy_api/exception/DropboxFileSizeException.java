package com.dropbox.common.legacy_api.exception;

/**
 * Thrown when a file size is not supported.
 */
public class DropboxFileSizeException extends DropboxException {
    private static final long serialVersionUID = 1L;

}
