package valsavik.limits

import valsavik.sharing.UsageLimit

/**
 * The limit as a count; anything but a set limit counts as Integer.MAX_VALUE, "no limit".
 */
fun UsageLimit.toLimitValue(): Int = if (isLimited) limitedValue else Int.MAX_VALUE
