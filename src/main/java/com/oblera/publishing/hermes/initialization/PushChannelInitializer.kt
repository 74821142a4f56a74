/*
 * On Android O and later, makes sure the global notification channel exists, deleting every other
 * channel whenever it has to create it. Older versions report success at once.
 */
package com.oblera.publishing.hermes.initialization

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.oblera.publishing.hermes.R

class PushChannelInitializer(
    private val context: Context,
) : ActivityElementInitializer() {

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doInitialize(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updateChannels()
        } else {
            true
        }
    }

    /**
     * If the global channel already exists, nothing changes and any other channels are kept.
     * Always returns true. It is reached only behind the version check in doInitialize, which
     * meets the O requirement of the helpers.
     */
    private fun updateChannels(): Boolean {

        val alreadyHasGlobalChannel = notificationManager.notificationChannels.any { it.id == GLOBAL_CHANNEL_ID }

        if (!alreadyHasGlobalChannel) {
            removeAllChannels()
            createNewGlobalChannel()
        }

        return true
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNewGlobalChannel() {
        val channel = NotificationChannel(
            GLOBAL_CHANNEL_ID,
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun removeAllChannels() {
        notificationManager.notificationChannels.forEach {
            notificationManager.deleteNotificationChannel(it.id)
        }
    }

    companion object {
        /**
         * Changing this id makes the next run find it missing, so every existing channel is
         * deleted once.
         */
        const val GLOBAL_CHANNEL_ID = "global-channel"
    }

}
