package com.oblera.publishing.hermes.settings.push

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.oblera.publishing.library_common_dagger.ApplicationContext
import javax.inject.Inject

/** Whether the reader lets the app show notifications at all; without that, topics are not offered. */
class PushManager @Inject constructor(@ApplicationContext private val context: Context) {
    fun arePushNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
