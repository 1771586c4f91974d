/*
 * Declares an empty final class; it defines no fields or methods.
 */
package valsavik.translation;

public final class TranslationRequests {
}
