/*
 * Precondition helpers. The null checks return their argument, so they can wrap an expression
 * inline, and the assertions throw IllegalStateException on false. requireNonNull and verify go
 * through checkNotNull.
 */
package valsavik.util;

/**
 * Argument and state checks of the widget kit: each throws when its condition fails.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text "null" instead of failing again.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T verify(T value) {
        return checkNotNull(value);
    }

    public static void assertTrue(boolean condition) {
        assertTrue(condition, "Assert failed.");
    }

    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void assertFormatted(boolean condition, String format, Object... args) {
        if (!condition) {
            // The message is formatted only on failure, so a check that holds costs no formatting.
            throw new IllegalStateException(String.format(format, args));
        }
    }
}
