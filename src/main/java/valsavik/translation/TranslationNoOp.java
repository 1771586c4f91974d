/*
 * Static holder whose only method, prepare, takes no arguments and returns immediately.
 */
package valsavik.translation;

public final class TranslationNoOp {
    /**
     * Does nothing.
     */
    public static void prepare() {}
}
