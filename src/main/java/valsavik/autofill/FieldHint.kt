/*
 * Labels a login field as a username or a password for the autofill service.
 */
package valsavik.autofill

/** The kinds of login field the autofill service fills. */
enum class FieldHint {
    USERNAME,
    PASSWORD
}
