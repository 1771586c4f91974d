package valsavik.datastore3

import android.content.Context
import java.io.File

/** Produces the preferences file named after the delegate's store. */
internal class DataStoreFileProducer(
  private val context: Context,
  private val delegate: PreferenceDataStoreDelegate
) : () -> File {
  /**
   * Returns the file named "<storeName>.preferences_pb" each time it is invoked.
   */
  override fun invoke(): File {
    return context.getPreferencesFile(delegate.storeName)
  }
}
