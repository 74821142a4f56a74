package com.oblera.publishing.hermes.feature.article.follow.topic

import com.oblera.follow.api.model.FollowedItem
import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.article.model.TopicComponentMetadata

/** A switch that follows the topic [id], looking as [enabledMetadata] while followed, else as [disabledMetadata]. */
data class FollowTopicComponent(
    val id: FollowedItem,
    val enabledMetadata: TopicComponentMetadata,
    val disabledMetadata: TopicComponentMetadata,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "followTopic"
    }
}
