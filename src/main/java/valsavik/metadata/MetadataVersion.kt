package valsavik.metadata

/**
 * isStrict is not part of equals, so two versions differing only in strictness are equal.
 */
class MetadataVersion(versionArray: IntArray, val isStrict: Boolean) : BinaryVersion(*versionArray) {
    constructor(vararg numbers: Int) : this(numbers, false)

    fun isCompatibleWithLanguage(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // The language version is capped first, so a newer language still reads metadata up to the
        // supported limit.
        return isCompatibleRead(metadataVersionFromLanguageVersion.coerceSupported(isStrict))
    }

    /**
     * Versions 1.0 and 0.x are never compatible; otherwise this version must not be newer
     * than [version].
     */
    fun isCompatibleRead(version: MetadataVersion): Boolean {
        if (major == 1 && minor == 0) {
            return false
        }

        if (major == 0) {
            return false
        }
        return !isNewerThan(version)
    }

    /**
     * Returns this version, capped at [LANGUAGE_2_1_0] when [strict] and at [NEXT_VERSION] otherwise.
     */
    fun coerceSupported(strict: Boolean): MetadataVersion {
        val candidate = if (strict) LANGUAGE_2_1_0 else NEXT_VERSION
        // Strict mode with 2.3.0 gives 2.1.0; 2.0.5 is returned unchanged because it is not newer
        // than the cap.
        return if (isNewerThan(candidate)) candidate else this
    }

    /**
     * Returns `true` if this version is strictly greater than [version], comparing major and
     * minor only.
     */
    fun isNewerThan(version: MetadataVersion): Boolean {
        // Patch is ignored: 2.1.5 is not newer than 2.1.0.
        return this.major > version.major || (this.major >= version.major && this.minor > version.minor)
    }

    fun nextMinor(): MetadataVersion {
        // 1.9 rolls over to 2.0.0 instead of becoming 1.10.
        return if (major == 1 && minor == 9) {
            MetadataVersion(2, 0, 0)
        } else {
            MetadataVersion(major, minor + 1, 0)
        }
    }

    companion object {
        val LANGUAGE_2_1_0 = MetadataVersion(2, 1, 0)
        /**
         * This is 2.2.0, one minor step above LANGUAGE_2_1_0.
         */
        val NEXT_VERSION = LANGUAGE_2_1_0.nextMinor()

        /**
         * Instance corresponding to an invalid version of the metadata.
         */
        val INVALID = MetadataVersion()
    }
}
