/*
 * Builds file names from a UUID's string form, each with its own suffix.
 */
package valsavik.encryptedstore

import java.util.UUID

fun UUID.localFileName() = "$this.local.json"

fun UUID.cloudFileName() = "$this.dropbox.json"

fun UUID.jsonFileName() = "/$this.json"
