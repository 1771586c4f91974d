/*
 * Receives Firebase messaging events. On creation it takes its collaborators from the
 * application's root provider and registers the default notification channel. It then forwards
 * each incoming message to the notifications data source and subscribes with every new token once
 * a user is authenticated. The lateinit fields are filled only in onCreate, so the callbacks that
 * read them rely on that setup.
 */
package io.valt.valtandroid.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import valsavik.logging.Logger
import merge.isRunningTest
import app.di.RootProviderHolder
import io.valt.valtandroid.data.AndroidFeaturesDataSourceLocal
import io.valt.valtandroid.scoping.authenticated.requiresAuthentication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationsService : FirebaseMessagingService() {

    lateinit var dataSourceLocal: NotificationsDataSourceLocal
    lateinit var subscribeToNotifications: SubscribeToNotificationsUseCase
    lateinit var androidFeaturesDataSourceLocal: AndroidFeaturesDataSourceLocal

    override fun onCreate() {
        super.onCreate()
        // Under tests nothing below runs, so the fields stay unset and no channel is created.
        if (isRunningTest()) return

        Logger.info("NotificationService created")

        (application as RootProviderHolder).rootProvider.apply {
            dataSourceLocal = getNotificationsDataSource()
            subscribeToNotifications = getSubscribeToNotificationsUseCase()
            androidFeaturesDataSourceLocal = getAndroidFeaturesDataSource()
        }

        createDefaultChannel(getString(valsavik.resources.StringIds2.notification_channel_default_id))
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.info("onMessageReceived: $remoteMessage")
        dataSourceLocal.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.info("Received new Firebase token")

        if (isRunningTest()) return

        // Without an authenticated data source the new token is not sent. With one, the subscribe
        // call runs in GlobalScope, detached from the service's lifetime.
        requiresAuthentication()?.dataSource()?.let {
            GlobalScope.launch {
                subscribeToNotifications.invoke(
                    token,
                    it
                )
            }
        }
    }

    /**
     * Creates the [NotificationChannel] that is used for some types of notifications.
     */
    @SuppressLint("WrongConstant")
    fun createDefaultChannel(channelId: String) {
        val channelName = getString(
            valsavik.resources.StringIds2.notification_channel_default_name,
            getString(valsavik.resources.StringIds2.app_name)
        )
        val channelDescription =
            getString(valsavik.resources.StringIds2.notification_channel_default_description)
        // The importance is passed as a bare integer rather than a NotificationManager constant,
        // hence the WrongConstant suppression.
        val channel = NotificationChannel(channelId, channelName, 4)
        channel.description = channelDescription

        // Register the channel with the system
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Calling this again with an existing id creates no duplicate; Android updates that
        // channel's name and description instead.
        notificationManager.createNotificationChannel(channel)
    }

    companion object
}
