/*
 * Dagger factory whose get() returns a new EventPayload on every call.
 */
package app.analytics

import dagger.internal.Factory

object EventPayloadProvider : Factory<EventPayload> {

  override fun get() = create()

  @JvmStatic
  fun getInstance(): EventPayloadProvider = this

  @JvmStatic
  fun create() = EventPayload()
}
