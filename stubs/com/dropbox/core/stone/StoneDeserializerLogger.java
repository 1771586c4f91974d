// Stand-in for the outside SDK's Stone deserializer logger (members the callers use only).
package com.dropbox.core.stone;

public final class StoneDeserializerLogger {
    private StoneDeserializerLogger() {
    }

    public static void log(Object value, String json) {
    }
}
