/*
 * Reports, computed once and cached, whether JUnit or Espresso classes can be loaded, and adds a
 * helper asserting that a value is non-null.
 */
package merge

import java.util.concurrent.atomic.AtomicBoolean

// Intentionally does nothing; the block is never invoked.
fun checkBlock(block: () -> String) {
}

private var runningTest: AtomicBoolean? = null

@Synchronized
fun isRunningTest(): Boolean {

    if (runningTest == null) {
        var isEspressoPresent: Boolean
        try {
            Class.forName("androidx.test.espresso.Espresso")
            isEspressoPresent = true
        } catch (e: ClassNotFoundException) {
            isEspressoPresent = false
        }
        var isJUnitPresent: Boolean
        try {
            Class.forName("org.junit.Test")
            isJUnitPresent = true
        } catch (e: ClassNotFoundException) {
            isJUnitPresent = false
        }
        runningTest = AtomicBoolean(isJUnitPresent || isEspressoPresent)
    }
    return checkNotNull(runningTest) { "isRunningTest should not be null" }.get()
}

/**
 * Throws IllegalStateException on a null receiver.
 */
fun <T> T?.requireValue(): T = checkNotNull(this)
