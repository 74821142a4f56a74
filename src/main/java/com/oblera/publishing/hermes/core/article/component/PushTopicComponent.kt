package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.TopicComponentMetadata

/** A switch for the pushes of a [topic], looking as [enabledMetadata] or [disabledMetadata]. */
data class PushTopicComponent(
    val topic: String,
    val enabledMetadata: TopicComponentMetadata,
    val disabledMetadata: TopicComponentMetadata,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "pushTopic"
    }
}
