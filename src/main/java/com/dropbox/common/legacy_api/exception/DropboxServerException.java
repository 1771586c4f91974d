package com.dropbox.common.legacy_api.exception;

/**
 * Thrown when the server reports an error.
 */
public class DropboxServerException extends DropboxHttpException {
    private static final long serialVersionUID = 1L;

    /**
     * Passes null to the parent, and only subclasses can construct it.
     */
    protected DropboxServerException() {
        super(null);
    }

}
