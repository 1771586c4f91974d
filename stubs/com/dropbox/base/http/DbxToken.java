// Stand-in for the outside SDK's app key check (members the callers use only).
package com.dropbox.base.http;

public final class DbxToken {
    private DbxToken() {
    }

    /** Refuses a missing or blank key or secret, naming it in the message. */
    public static void validate(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("'" + name + "' must not be empty");
        }
    }
}
