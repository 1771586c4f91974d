package valsavik.metadata

/**
 * A version made of numbers: major, minor and patch, optionally followed by further numbers.
 *
 * @param[numbers] the version, as an array. [major], [minor] and [patch] will be `-1` if the array has no such component
 */
abstract class BinaryVersion(vararg val numbers: Int) {
    /**
     * Missing components become -1, so version 1.2 has patch -1.
     */
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    val patch: Int = numbers.getOrNull(2) ?: -1

    /**
     * Other numbers than major, minor and patch (this list count 4th and later values). If the version consists of at most three numbers, this list is empty.
     */
    val additionalNumbers: List<Int> = if (numbers.size > 3) {
        // The limit is only checked when there are more than three numbers.
        require(numbers.size <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}." }
        // toList copies the tail, so later writes to numbers do not change this list.
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList()
    }

    /**
     * Returns `true` if this version is greater than or equal to the specified version, by comparing the version components.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        // Compares major, then minor, then patch; additionalNumbers are ignored. Because missing
        // parts are -1, version 1.2 is not at least 1.2.0.
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)

    /**
     * Returns `true` if this version is less than or equal to the specified version, by comparing the version components.
     */
    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    /**
     * Returns `true` if this version is compatible with [ourVersion], using the following logic:
     * - Versions with major = 0 are compatible only with versions with major = 0 and the same minor,
     * - Other versions are compatible with versions with the same major and greater or equal minor. Patch versions are ignored
     */
    fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        // For example, 1.3 is compatible with ourVersion 1.5 but not with 1.2; 0.3 is compatible
        // only with 0.3.
        return if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor else major == ourVersion.major && minor <= ourVersion.minor
    }

    override fun equals(other: Any?): Boolean {
        // Comparing classes means versions of different subclasses are never equal, even with the
        // same numbers.
        if (other == null || javaClass != other.javaClass) return false

        other as BinaryVersion

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false
        if (additionalNumbers != other.additionalNumbers) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal versions always hash the same.
     */
    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + additionalNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Output stops at the first -1, so an empty version prints "unknown".
        val versionArray = numbers.takeWhile { it != -1 }
        return if (versionArray.isEmpty()) "unknown" else versionArray.joinToString(".")
    }

    companion object
}
