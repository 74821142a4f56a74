package com.oblera.publishing.iris.model.follow

import com.oblera.publishing.iris.model.Tag
import kotlinx.serialization.Serializable

/** The topics most followed overall and those most followed lately. */
@Serializable
data class PopularTopics(
    val topics: List<Tag> = emptyList(),
    val recentTopics: List<Tag> = emptyList(),
)
