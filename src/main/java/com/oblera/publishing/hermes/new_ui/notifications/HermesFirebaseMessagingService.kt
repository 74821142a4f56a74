package com.oblera.publishing.hermes.new_ui.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.oblera.publishing.hermes.core.pushhistory.model.HermesPush
import com.oblera.publishing.hermes.persistance.push.dao.PushDao
import com.oblera.publishing.hermes.persistance.push.model.PushNotificationEntity
import com.oblera.publishing.hermes.push.sync.PushTopicsSyncWorkerCreator
import com.oblera.publishing.library_common_dagger.CustomDependency
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Receives the app's pushes: the brand's handler shows each one, and what it shows is kept for the
 * push history. A new device token is registered with the push topics by a sync.
 */
class HermesFirebaseMessagingService : FirebaseMessagingService() {

    @Inject
    @field:CustomDependency
    lateinit var externalPushNotificationHandler: ExternalPushNotificationHandler

    @Inject
    lateinit var pushDao: PushDao

    @Inject
    internal lateinit var pushTopicsSyncWorkerCreator: PushTopicsSyncWorkerCreator

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /** Runs on the service's own background thread, so the push is stored before it returns. */
    override fun onMessageReceived(message: RemoteMessage) {
        val push = externalPushNotificationHandler.handle(this, message) ?: return
        runBlocking { pushDao.insert(push.toEntity()) }
    }

    override fun onNewToken(token: String) {
        pushTopicsSyncWorkerCreator.enqueuePushSyncOneTimeWork()
    }

    private fun HermesPush.toEntity() = PushNotificationEntity(
        notificationId = notificationId.toIntOrNull() ?: notificationId.hashCode(),
        title = title,
        message = message,
        url = url,
        pictureUrl = pictureUrl,
        created = created,
    )
}
