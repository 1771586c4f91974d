/*
 * Extends SharedPreferences with direct write, delete and byte-array methods, plus reads of
 * encrypted bytes and decrypted strings.
 */
package valsavik.keyset

import android.content.SharedPreferences

interface SecurePreferences : SharedPreferences {
    fun putString(key: String, value: String?)
    fun putBoolean(key: String, value: Boolean)
    fun deleteKey(key: String)

    fun putBytes(key: String, data: ByteArray)

    fun getBytes(key: String): ByteArray?

    fun getEncryptedBytes(key: String) : ByteArray?

    fun getDecryptedString(key: String) : String?
}
