/*
 * Launches the caller's Intent unchanged and passes the result code and returned Intent straight
 * to the constructor of a.
 */
package valsavik.activityresult

import android.content.Context
import android.content.Intent
import valsavik.d.a

public class StartActivityForResult : ActivityResultContract<Intent, a>() {
  public override fun createIntent(context: Context, input: Intent): Intent {
    return input
  }

  public override fun parseResult(resultCode: Int, intent: Intent?): a {
    return a(resultCode, intent)
  }

  public companion object
}
