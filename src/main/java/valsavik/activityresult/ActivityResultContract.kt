package valsavik.activityresult

import android.content.Context
import android.content.Intent

public abstract class ActivityResultContract<I, O> {
  /**
   * Null by default, so a contract has no answer until it overrides this.
   */
  public open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null

  public abstract fun createIntent(context: Context, input: I): Intent

  public abstract fun parseResult(resultCode: Int, intent: Intent?): O

  public class SynchronousResult<T>(public val value: T)
}
