/*
 * Keeps push topic subscriptions in step with a backend. The local topics and the device token go
 * to remote storage for this newspaper, and the list the backend returns replaces the local copy.
 * The two local methods read or overwrite local storage directly, without contacting the backend.
 */
package com.oblera.publishing.hermes.core.push

import com.oblera.publishing.hermes.core.push.device.DeviceTokenProvider
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.repository.PushTopicRepository
import com.oblera.publishing.hermes.core.push.storage.LocalPushTopicStorage
import com.oblera.publishing.hermes.core.push.storage.RemotePushTopicStorage
import com.oblera.publishing.hermes.core.push.tracking.NotificationTrackingManager
import com.oblera.publishing.logger.Logger

class CnpPushTopicRepository(
    private val localStorage: LocalPushTopicStorage,
    private val remoteStorage: RemotePushTopicStorage,
    private val deviceTokenProvider: DeviceTokenProvider,
    private val newspaperId: String,
    private val notificationTrackingManager: NotificationTrackingManager
) : PushTopicRepository {

    /**
     * Returns the local list as read back after the update, or null if any step throws; the error
     * is logged, and a failure before the local write leaves stored topics untouched.
     */
    override suspend fun syncPushTopics(): List<HermesPushTopic>? =
        runCatching {
            val localTopics = localStorage.pushTopics()
            val token = deviceTokenProvider.token()
            val remoteTopics = remoteStorage.updatePushTopics(token, newspaperId, localTopics)
            Logger.d(TAG) { "Received push topics from backend $remoteTopics" }
            // Runs before the local write, so tracking sees the backend list while local storage
            // still holds the old topics.
            notificationTrackingManager.triggerEventIfNeeded(remoteTopics)
            localStorage.updatePushTopics(remoteTopics)
            localStorage.pushTopics()
        }.onFailure { error ->
            Logger.e(TAG, error) { "Push topics synchronization failed" }
        }.getOrNull()

    override suspend fun getLocalPushTopics(): List<HermesPushTopic> {
        return localStorage.pushTopics()
    }

    override suspend fun updateLocalPushTopics(topics: List<HermesPushTopic>) {
        localStorage.updatePushTopics(topics)
    }

    companion object {
        private const val TAG = "CnpPushTopicRepository"
    }
}
