package com.dropbox.common.legacy_api.exception;

/**
 * thrown on an error with a partial file.
 */
public class DropboxPartialFileException extends DropboxException {
    private static final long serialVersionUID = 2L;

}
