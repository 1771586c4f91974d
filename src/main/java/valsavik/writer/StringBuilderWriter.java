package valsavik.writer;

import java.io.Serializable;
import java.io.Writer;

/**
 * Collects all written text in memory in one StringBuilder; toString() returns it, so write("ab")
 * then append('c') gives "abc".
 */
public class StringBuilderWriter extends Writer implements Serializable {

    public final StringBuilder builder;

    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    /**
     * There is nothing to release, so close() does nothing and writes after it still append.
     */
    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }

    @Override
    public void write(String str) {
        // A null string is skipped silently, unlike append(CharSequence), where StringBuilder adds
        // the text "null".
        if (str != null) {
            this.builder.append(str);
        }
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        // Null arrays are ignored; a bad offset or length still throws from StringBuilder.append.
        if (chars != null) {
            this.builder.append(chars, offset, length);
        }
    }

    @Override
    public Writer append(char c) {
        this.builder.append(c);
        return this;
    }

    @Override
    public Writer append(CharSequence charSequence) {
        this.builder.append(charSequence);
        return this;
    }

    @Override
    public Writer append(CharSequence charSequence, int start, int end) {
        this.builder.append(charSequence, start, end);
        return this;
    }
}
