package com.oblera.publishing.hermes.core.push.storage

import com.oblera.publishing.hermes.core.push.model.HermesPushTopic

/**
 * The push topics kept on the device.
 */
interface LocalPushTopicStorage {
    suspend fun pushTopics(): List<HermesPushTopic>
    suspend fun updatePushTopics(topics: List<HermesPushTopic>)
}
