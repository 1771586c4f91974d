/*
 * Sends a batch of client log events and reports success as a Boolean.
 */
package valsavik.analytics

import valsavik.sharing.ClientLogEvent

interface DevEventSender {
    suspend fun sendDevEvents(devEvents: List<ClientLogEvent>): Boolean
}
