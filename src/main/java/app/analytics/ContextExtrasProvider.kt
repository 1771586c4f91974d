/*
 * Builds the event and copies all its values into dest, replacing same keys.
 */
package app.analytics

import valsavik.analytics2.BaseEvent

abstract class ContextExtrasProvider<T : BaseEvent> : ContextProvider<T> {

  override fun addExtras(dest: MutableMap<String, Any>) {
    dest.putAll(build().getValues())
  }
}
