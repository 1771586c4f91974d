/*
 * Builds a request intent that carries the permission names, and turns the reply into a map from
 * each name to whether it was granted. getSynchronousResult skips the launch only when every name
 * already passes the check; parseResult pairs names with grant codes by position.
 */
package valsavik.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent

public class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
  public override fun createIntent(context: Context, input: Array<String>): Intent {
    return RequestMultiplePermissions.buildIntent(input)
  }

  public override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
    // Empty input is answered at once with an empty map.
    if (input.isEmpty()) return SynchronousResult<Map<String, Boolean>>(emptyMap())

    for (p: String in input) {
      val res: Int = valsavik.J1.a.a(context, p)

      // One nonzero result for any name returns null, so the intent is launched for the whole
      // array.
      if (res != 0) return null
    }

    // For example, the input ["x","y"] gives {x=true, y=true}.
    val output: Map<String, Boolean> = input.associate { perm -> perm to true }

    return SynchronousResult<Map<String, Boolean>>(output)
  }

  public override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
    // A result code other than OK, or a null intent, gives an empty map rather than every name
    // mapped to false.
    if (resultCode != Activity.RESULT_OK) return emptyMap()

    if (intent == null) return emptyMap()

    val permissions: Array<String>? = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")

    val grantResults: IntArray? = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

    if (grantResults != null && permissions != null) {
      val intentions: ArrayList<Boolean> = ArrayList<Boolean>(grantResults.size)

      for (result: Int in grantResults) {
        // A grant code of 0 counts as granted; any other code counts as denied.
        intentions.add(result == 0)
      }

      val permissionList: List<String> = permissions.asList()

      // zip stops at the shorter list, so unmatched names or codes are dropped; for example, names
      // [x, y] with codes [0, -1] give {x=true, y=false}.
      return permissionList.zip(intentions).toMap()
    } else {
      // The result intent carries no permission or grant-result extras
      return emptyMap()
    }
  }

  public companion object {
    public fun buildIntent(input: Array<String>): Intent {
      val intent: Intent = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
          .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
      return intent
    }
  }
}
