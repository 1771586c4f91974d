/*
 * Turns an event name and its data into flat string params. Keys in reservedKeys stay top-level,
 * and every other key is packed into one JSON string under "extra". Dotted predefined names supply
 * action, object and class; any other name goes to event_name.
 */
package app.analytics

import valsavik.logging.Logger
import org.json.JSONObject

class EventPayload {
  companion object

  private val reservedKeys = listOf(
    "event_action",
    "event_object",
    "action_surface",
    "event_state",
    "event_class",
    "event_name"
  )

  fun buildEventParams(
    eventName: String,
    eventData: Map<String, String>
  ): Map<String, String> {
    val (reservedParams, extraParams) = getReservedAndExtraParams(eventData)

    // "predefined.tap.button.nav" splits into four tokens and gives action=tap, object=button,
    // class=nav. "predefined.tap" has only two tokens, so the whole name goes into event_name and
    // a warning is logged.
    if (eventName.startsWith("predefined")) {
      val tokens = eventName.split('.')
      if (tokens.size >= 3) {
        reservedParams["event_action"] = tokens[1]
        reservedParams["event_object"] = tokens[2]
      }
      if (tokens.size >= 4) {
        reservedParams["event_class"] = tokens[3]
      }
      if (tokens.size < 3) {
        reservedParams["event_name"] = eventName
        Logger.w("event $eventName was labeled as predefined but did not contain action/object")
      }
    } else {
      reservedParams["event_name"] = eventName
    }

    // With no extra keys this stores "{}".
    reservedParams["extra"] = JSONObject(extraParams).toString()
    return reservedParams
  }

  private fun getReservedAndExtraParams(
    eventData: Map<String, String>
  ): Pair<MutableMap<String, String>, MutableMap<String, String>> {
    val reservedParams: MutableMap<String, String> = mutableMapOf()
    val extraParams: MutableMap<String, String> = mutableMapOf()
    eventData.forEach {
      if (reservedKeys.contains(it.key)) {
        reservedParams[it.key] = it.value
      } else {
        extraParams[it.key] = it.value
      }
    }
    return Pair(reservedParams, extraParams)
  }
}
