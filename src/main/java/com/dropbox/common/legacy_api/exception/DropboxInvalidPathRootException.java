package com.dropbox.common.legacy_api.exception;

import com.google.common.collect.ImmutableMap;

/**
 * Thrown when an invalid path root is specified.
 */
public class DropboxInvalidPathRootException extends DropboxHttpException {

    // Error key reported for each API route.
    public static final ImmutableMap<String, String> errorKeysByPath = ImmutableMap.<String, String>builder()
            .put("/2/files/list_revisions", "path")
            .put("/2/sharing/share_folder", "bad_path")
            .put("/2/sharing/validate_folder_path", "bad_path")
            .build();

    private static final long serialVersionUID = 1L;
    /**
     * Passes null to DropboxHttpException, and only subclasses can construct it.
     */
    protected DropboxInvalidPathRootException() {
        super(null);
    }

}
