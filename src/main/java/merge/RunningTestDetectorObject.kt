/*
 * Forwards to this package's top-level test-detection, null-check and check-block functions under
 * one object name.
 */
package merge

/**
 * The test-detection helpers of this package under the object name their callers use.
 */
object RunningTestDetector {
    fun isRunningTest(): Boolean = merge.isRunningTest()

    fun <T> requireNotNull(value: T?): T = value.requireValue()

    fun checkBlock(block: () -> String) = merge.checkBlock(block)
}
