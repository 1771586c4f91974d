/*
 * Pairs SQL text with a method that binds its arguments.
 */
package valsavik.db

public interface SupportSqliteQuery {
    public val sql: String

    public fun bindTo(statement: SupportSqliteProgram)
}
