/*
 * Declares an empty final class; no fields or methods are defined.
 */
package valsavik.translation;

public final class TranslationLocales {
}
