package com.dropbox.common.legacy_api.exception;

/**
 * Base for Dropbox-specific exceptions.
 */
public class DropboxException extends Exception {
    private static final long serialVersionUID = 1L;
}
