/*
 * Declares an empty open class that ArrayEquality extends, adding no members.
 */
package valsavik.arrays

open class ArrayEqualityBase
