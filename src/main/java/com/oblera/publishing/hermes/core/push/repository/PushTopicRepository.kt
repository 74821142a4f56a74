package com.oblera.publishing.hermes.core.push.repository

import com.oblera.publishing.hermes.core.push.model.HermesPushTopic

interface PushTopicRepository {
    /**
     * @return the topics after a sync with the backend, or null when the sync failed
     */
    suspend fun syncPushTopics(): List<HermesPushTopic>?
    suspend fun getLocalPushTopics(): List<HermesPushTopic>
    suspend fun updateLocalPushTopics(topics: List<HermesPushTopic>)
}
