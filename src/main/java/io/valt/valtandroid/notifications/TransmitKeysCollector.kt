/*
 * Handles each non-null approval payload by marking it processed, then passing it to
 * recoverAccount, which decrypts the transmitted user key and bootstraps the account.
 */
package io.valt.valtandroid.notifications

import io.valt.valtandroid.models.data.bluenote.TransmitKeysPayload
import kotlinx.coroutines.flow.FlowCollector

class TransmitKeysCollector(private val behavior: MonitorEnrollmentNotificationsBehavior) :
    FlowCollector<TransmitKeysPayload?> {
    override suspend fun emit(value: TransmitKeysPayload?) {
        value?.let {
            behavior.notificationsDataSource.markProcessed(it)
            behavior.recoverAccount(it)
        } ?: return
    }
}
