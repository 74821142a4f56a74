package com.oblera.publishing.hermes.core.repository.mappers

import com.oblera.publishing.hermes.core.network.push.model.PushTopicEntity
import com.oblera.publishing.hermes.core.push.model.HermesPushTopic

/**
 * Push topics between the push API's form and the app's.
 */
fun PushTopicEntity.toHermesPushTopic(): HermesPushTopic = HermesPushTopic(id, title, description, subscribe)

fun HermesPushTopic.toPushTopicEntity(): PushTopicEntity = PushTopicEntity(id, title, description, subscribed)
