package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.ImageAsset
import com.oblera.publishing.iris.model.Text
import kotlinx.serialization.Serializable

/** How a follow or push topic button looks in one of its states. */
@Serializable
data class TopicMetadataEntity(
    val imageAsset: ImageAsset,
    val text: Text,
)
