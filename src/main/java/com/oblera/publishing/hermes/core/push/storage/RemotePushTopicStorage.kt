package com.oblera.publishing.hermes.core.push.storage

import com.oblera.publishing.hermes.core.push.model.HermesPushTopic

/**
 * The push backend: sends the device's topics and answers with the topics it holds.
 */
interface RemotePushTopicStorage {
    suspend fun updatePushTopics(
        deviceId: String,
        applicationId: String,
        currentTopics: List<HermesPushTopic>,
    ): List<HermesPushTopic>
}
