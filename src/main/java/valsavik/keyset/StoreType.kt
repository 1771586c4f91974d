/*
 * Two payload kinds; their declaration order fixes the ordinals, with KEYSET first.
 */
package valsavik.keyset

/**
 * The kind of an encrypted payload file: a keyset or a folder of passwords.
 */
enum class StoreType {
    KEYSET,
    PASSWORD,
}
