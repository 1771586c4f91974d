/*
 * Picks the compatibility provider from the Android SDK level, which is read by reflection and
 * left null when it cannot be read. createProvider returns Jdk17CompatImpl when the level is at
 * least 34 or unknown; otherwise the base class chooses.
 */
package valsavik.compat

import valsavik.jdk17.Jdk17CompatImpl
import valsavik.platform.BaseApiLevelProvider
import valsavik.providers.CompatProvider

open class ApiLevelProvider : BaseApiLevelProvider() {

    override fun createProvider(): CompatProvider {
        return when {
            supportsApiLevel(34) -> Jdk17CompatImpl()
            else -> super.createProvider()
         }
        }

    // An unknown SDK level counts as supported
    fun supportsApiLevel(version: Int): Boolean =
        BuildVersion.sdkInt?.let { it >= version } ?: true

    object BuildVersion {
        @JvmField
        val sdkInt: Int? = try {
            @Suppress("UsePropertyAccessSyntax")
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = buildVersionClass.getField("SDK_INT")
            // A non-Int value, or a level of zero or below, also ends as null, so it counts as
            // supported.
            sdkIntField.get(null) as? Int
        } catch (t: Throwable) {
            // Any failure while reading the level leaves it unknown
            null
        }.takeIf { it != null && it > 0 }
    }
}
