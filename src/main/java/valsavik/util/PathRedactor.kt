package valsavik.util

/**
 * Redacts a path, keeping only the number of its segments and, for a file, its extension.
 */
object PathRedactor {
    fun pathRedact(content: String) : String {
        // Remove any blanks
        val pathSegments =
            content.split("/").filter { x: String -> x.isNotBlank() }

        when {
            // An empty path was identified
            pathSegments.isEmpty() -> return ""
            else -> {}
        }

        // If the path is a directory, the last path segment will be blank
        val pathIsDirectory = content.split("/").last().isBlank()
        // The segment of a file itself is not counted
        val countFiles = if (pathIsDirectory) pathSegments.size else pathSegments.size - 1
        // If this path is a file, its name is redacted
        // and only its extension is kept
        val extension = if (!pathIsDirectory) {
            // Always the last non-blank segment, since this branch only runs for files.
            val fileName = if (!pathIsDirectory) pathSegments[pathSegments.size - 1] else ""

            val extensionMatcher = extensionPattern.matcher(fileName)

            if (extensionMatcher.find()) {
                "redacted" + extensionMatcher.group()
            }
            else {
                "redacted"
            }
        }
        else {
            ""
        }
        // Example: "/a/b/c.txt" has three segments and is a file, so the count is 2 and the result
        // is "[2 paths]:redacted.txt".
        val prefix = when {
            countFiles < 1 -> ""
            // A single file such as "/x.pdf" gives a count of 0, so no prefix and just
            // "redacted.pdf".
            countFiles == 1 -> "[path]:"
            else -> "[$countFiles paths]:"
        }

        return "$prefix$extension"

    }
}
