package app.encoding;

import java.io.IOException;
import java.io.Writer;

/**
 * Encodes an object as text.
 */

public interface TextEncoder {
    String encodeToString(Object object);

    /**
     * Writes the encoding to the writer instead of building a String.
     */
    void encode(Object object, Writer writer) throws IOException;
}
