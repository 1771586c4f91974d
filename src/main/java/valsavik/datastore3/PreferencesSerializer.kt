/*
 * Wraps the static readFrom parser in a class with no instance state; only
 * InvalidProtocolBufferException is rewrapped, and any other exception propagates unchanged.
 */
package valsavik.datastore3

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {

  companion object {
    /** Parses the stored preferences proto, reporting unparsable data as a [CorruptionException]. */
    fun readFrom(input: InputStream): PreferenceMap {
      try {
        return PreferenceMap.parseFrom(input)
      } catch (exception: InvalidProtocolBufferException) {
        throw CorruptionException("Unable to parse preferences proto.", exception)
      }
    }
  }
}
