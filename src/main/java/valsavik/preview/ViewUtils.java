package valsavik.preview;

/**
 * Holds no members.
 */
public final class ViewUtils {
}
