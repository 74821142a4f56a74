package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.article.ImageAsset

/** Image and text of a push topic in one state, on or off. */
data class TopicComponentMetadata(
    val imageAsset: ImageAsset,
    val text: Text,
)
