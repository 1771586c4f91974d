/*
 * Declares an empty final class that defines no fields or methods.
 */
package valsavik.translation;

public final class TranslationState {
}
