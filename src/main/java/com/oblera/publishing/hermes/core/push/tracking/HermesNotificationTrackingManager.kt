package com.oblera.publishing.hermes.core.push.tracking

import com.oblera.publishing.hermes.core.events.NotificationChannelsEvent
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.storage.LocalPushTopicStorage
import com.oblera.publishing.hermes.tracking.Tracker

/**
 * Tracks the push channels and whether each is subscribed, whenever the topics the backend
 * returns differ from the stored ones.
 */
class HermesNotificationTrackingManager(
    private val localStorage: LocalPushTopicStorage,
) : NotificationTrackingManager {
    override suspend fun triggerEventIfNeeded(topics: List<HermesPushTopic>) {
        val channels = topics.map { NotificationChannelsEvent.Channel(it.id, it.subscribed) }
        val storedChannels = localStorage.pushTopics().map { NotificationChannelsEvent.Channel(it.id, it.subscribed) }
        if (channels != storedChannels) Tracker.track(NotificationChannelsEvent(channels))
    }
}
