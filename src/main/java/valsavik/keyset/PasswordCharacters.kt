/*
 * Three fixed pools: 52 ASCII letters, 10 digits and 24 symbols. Each accessor returns the same
 * list on every call.
 */
package valsavik.keyset

/**
 * The characters a generated password is drawn from.
 */
object PasswordCharacters {
    private val letters = ('a'..'z') + ('A'..'Z')
    private val numbers = ('0'..'9').toList()
    private val symbols = "!@#$%^&*()-_=+[]{};:,.?/".toList()

    fun letters(): List<Char> = letters

    fun numbers(): List<Char> = numbers

    fun symbols(): List<Char> = symbols
}
