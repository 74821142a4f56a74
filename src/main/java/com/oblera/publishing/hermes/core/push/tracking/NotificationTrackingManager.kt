package com.oblera.publishing.hermes.core.push.tracking

import com.oblera.publishing.hermes.core.push.model.HermesPushTopic

/**
 * Tracks the push topics the backend returns, before they replace the stored ones.
 */
interface NotificationTrackingManager {
    suspend fun triggerEventIfNeeded(topics: List<HermesPushTopic>)
}
