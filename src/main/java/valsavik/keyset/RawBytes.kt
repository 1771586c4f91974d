/*
 * Wraps a byte array; as a plain class it compares by reference.
 */
package valsavik.keyset

class RawBytes(val bytes: ByteArray)
