/*
 * Both methods go through Class.cast, so null comes back as null and an object of another class
 * throws ClassCastException.
 */
package valsavik.util;

/**
 * Casts that throw ClassCastException naming both classes when the object is of another class.
 */
public final class Casts {
    private Casts() {
    }

    public static <T> T castTo(Object object, Class<T> klass) {
        return klass.cast(object);
    }

    public static <T> T checkedCast(Object object, Class<T> klass) {
        return klass.cast(object);
    }
}
