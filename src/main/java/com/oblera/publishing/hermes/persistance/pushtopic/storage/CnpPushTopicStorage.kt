/*
 * Sends the device's current push topic choices to the push API and returns the topic list from
 * the response. The request carries the application id, the fixed platform "android", the mapped
 * topics, an optional region label and a value from sdrnCreator. Region lookup is bounded by a
 * 5000 ms timeout, so a slow region repository delays the call by at most that long before
 * continuing without a label.
 */
package com.oblera.publishing.hermes.persistance.pushtopic.storage

import com.oblera.publishing.hermes.auth.sdrn.SdrnCreator
import com.oblera.publishing.hermes.core.network.push.PushApiClient
import com.oblera.publishing.hermes.core.network.push.model.LabelsEntity
import com.oblera.publishing.hermes.core.network.push.model.PushTopicRequestEntity
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic
import com.oblera.publishing.hermes.core.push.storage.RemotePushTopicStorage
import com.oblera.publishing.hermes.core.region.repository.RegionRepository
import com.oblera.publishing.hermes.core.repository.mappers.toHermesPushTopic
import com.oblera.publishing.hermes.core.repository.mappers.toPushTopicEntity
import kotlinx.coroutines.withTimeoutOrNull

internal class CnpPushTopicStorage(
    private val pushTopicApiClient: PushApiClient,
    private val regionRepository: RegionRepository,
    private val sdrnCreator: SdrnCreator,
) : RemotePushTopicStorage {
  override suspend fun updatePushTopics(
      deviceId: String,
      applicationId: String,
      currentTopics: List<HermesPushTopic>,
  ): List<HermesPushTopic> {
    // Region lookup is best effort: a failure or timeout yields an empty region id.
    val regionId =
        withTimeoutOrNull(5000L) { runCatching { regionRepository.getSelectedRegionId() }.getOrNull() }.orEmpty()
    val pushTopicsEntity = currentTopics.map { it.toPushTopicEntity() }
    // An empty region id sends null labels rather than a list that holds an empty string.
    val labelsEntity = if (regionId.isNotEmpty()) LabelsEntity(listOf(regionId)) else null
    val sdrn = sdrnCreator.create()
    val updatedSubscriptions =
        pushTopicApiClient.updatedSubscriptions(
            deviceId,
            PushTopicRequestEntity(applicationId, "android", pushTopicsEntity, labelsEntity, sdrn),
        )
    // The result reflects the server's response, which may differ from currentTopics.
    return updatedSubscriptions.topics.map { it.toHermesPushTopic() }
  }
}
