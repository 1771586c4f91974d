/*
 * Success carries the page's Uri, Failure carries an optional cause, and Offline has no payload.
 */
package valsavik.result

import android.net.Uri

/** The outcome of fetching the CCPA preferences page's address. */
sealed class CcpaResult {
    class Success(val value: Uri) : CcpaResult()
    class Failure(val error: Throwable?) : CcpaResult()
    object Offline : CcpaResult()
}
