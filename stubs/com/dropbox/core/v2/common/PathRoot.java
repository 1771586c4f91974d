// Stand-in for the outside SDK's path root (members the callers use only).
package com.dropbox.core.v2.common;

public final class PathRoot {
    private final String namespaceId;

    private PathRoot(String namespaceId) {
        this.namespaceId = namespaceId;
    }

    public static PathRoot namespaceId(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Value is null");
        }
        return new PathRoot(value);
    }

    public String getNamespaceIdValue() {
        return namespaceId;
    }

    /** The JSON sent in the path-root header. */
    public String toJson() {
        return "{\".tag\":\"namespace_id\",\"namespace_id\":\"" + namespaceId.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }
}
