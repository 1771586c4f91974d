package identity

import java.util.UUID

/**
 * Only this exact string counts as the default; any other value, including an empty string,
 * passes.
 */
fun isNotDefaultId(id: String): Boolean {
    // Rejects the one known fixed id value
    return id != "9774d56d682e549c"
}

fun generateRandomId() = UUID.randomUUID().toString()
