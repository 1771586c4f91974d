/*
 * Exception subclass with no message or cause, identified only by type.
 */
package com.dropbox.common.auth.account.data.repository

class AccountAlreadyExists : Exception()
