/*
 * Static argument checks that throw with a message naming the offending value.
 */
package valsavik.barcode;

public final class Preconditions {
    /**
     * Returns the value unchanged when it is zero or more, so a call can wrap an assignment; -3
     * named "size" fails with "size cannot be negative but was: -3".
     */
    public static int checkNonNegative(int value, String name) {
        if (value >= 0) {
            return value;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(name);
        stringBuilder.append(" cannot be negative but was: ");
        stringBuilder.append(value);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    /**
     * The key is tested first, so an entry with both null reports the null key.
     */
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=".concat(String.valueOf(value)));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key.toString() + "=null");
        }
    }

}
