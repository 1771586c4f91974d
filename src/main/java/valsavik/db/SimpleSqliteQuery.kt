/*
 * Holds SQL text with an optional argument array and binds those arguments to a program when
 * asked. Each argument is sent to one of five bind calls according to its runtime type. Any
 * unsupported type throws.
 */
package valsavik.db

public class SimpleSqliteQuery(
    override val sql: String,
    private val bindArgs: Array<Any?>?,
) : SupportSqliteQuery {
    public constructor(query: String) : this(query, null)

    override fun bindTo(statement: SupportSqliteProgram) {
        bindAll(statement, bindArgs)
    }

    internal companion object {
        internal fun bindArgument(statement: SupportSqliteProgram, index: Int, arg: Any?) {
            // Float, Int, Short and Byte are widened first. Boolean becomes a long, so true at
            // index 2 binds 1L.
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                else -> {
                    // Reached for any other type, such as a List or a Char. Earlier arguments in
                    // the same bindAll call stay bound.
                    throw IllegalArgumentException(
                        "Cannot bind $arg at index $index Supported " +
                            "types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                    )
                }
            }
        }

        internal fun bindAll(statement: SupportSqliteProgram, bindArgs: Array<Any?>?) {
            // A null array binds nothing and returns quietly.
            if (bindArgs == null) return
            val length = bindArgs.size
            for (i in 0 until length) {
                val arg = bindArgs[i]
                // Bind parameters count from 1, so array element 0 binds at index 1.
                bindArgument(statement, i + 1, arg)
            }
        }
    }
}
