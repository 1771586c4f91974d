package valsavik.work

/**
 * Log tag.
 */
val a: String = u.tagWithPrefix("InputMerger")

/**
 * Creates an [InputMerger] instance given a [String] class name.
 *
 * @param className The name of the [InputMerger] class to instantiate
 * @return An instance of the `InputMerger`, or `null` if instantiation fails
 */
fun a(className: String): InputMerger? {
    // Any exception is logged and gives null, including a missing class, no public no-argument
    // constructor, or a class that is not an InputMerger.
    try {
        val clazz = Class.forName(className)
        return (clazz.getDeclaredConstructor().newInstance()) as InputMerger
    } catch (e: Exception) {
        u.e().d(a, "Trouble instantiating " + className, e)
    }
    return null
}
