package com.dropbox.common.legacy_api.exception;

/**
 * Thrown when local storage is full.
 */
public class DropboxLocalStorageFullException extends DropboxException {
    private static final long serialVersionUID = 2L;

}
