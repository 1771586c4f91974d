package app.util

/**
 * Fast cbrt method
 */
fun Float.cbrt(): Float {
    val bits = toRawBits()
    // Initial estimate from the raw bits, refined by two Newton steps below
    val cb = ((bits.toLong() and 0x1ffffffffL) / 3).toInt() + 709952852
    var float = Float.fromBits(cb)
    float -= (float - this / (float * float)) * 0.333333333f
    float -= (float - this / (float * float)) * 0.333333333f
    return float
}
