package com.dropbox.common.legacy_api.exception;

/**
 * thrown when the account is not linked.
 */
public class DropboxUnlinkedException extends DropboxHttpException {
    private static final long serialVersionUID = 1L;

    /**
     * Passes null to the DropboxHttpException constructor.
     */
    public DropboxUnlinkedException() {
        super(null);
    }
}
