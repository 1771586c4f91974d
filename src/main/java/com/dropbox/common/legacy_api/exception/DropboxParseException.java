package com.dropbox.common.legacy_api.exception;

/**
 * thrown on a parse error.
 */
public class DropboxParseException extends DropboxException {
    private static final long serialVersionUID = 1L;

}
