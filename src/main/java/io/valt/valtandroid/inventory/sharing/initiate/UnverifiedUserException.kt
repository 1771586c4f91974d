/*
 * Defines an exception type that is constructed from an email address.
 */
package io.valt.valtandroid.inventory.sharing.initiate

class UnverifiedUserException(email: String) : Exception()
