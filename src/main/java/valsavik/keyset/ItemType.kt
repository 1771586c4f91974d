/*
 * Names four item kinds; their declaration order fixes each constant's ordinal.
 */
package valsavik.keyset

/**
 * The kind of a stored item.
 */
enum class ItemType {
    ACCOUNT,
    CARD,
    PASSWORD,
    KEYSET,
}
