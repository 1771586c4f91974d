/*
 * Adds three ways to run a bound statement: no result, Long, or Int.
 */
package valsavik.db

public interface SupportSqliteStatement : SupportSqliteProgram {
    public fun execute()

    public fun executeInsert(): Long

    public fun executeUpdateDelete(): Int
}
