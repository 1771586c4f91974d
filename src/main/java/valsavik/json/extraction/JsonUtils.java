/*
 * Declares a final class with no members and no behavior.
 */
package valsavik.json.extraction;

public final class JsonUtils {
}
