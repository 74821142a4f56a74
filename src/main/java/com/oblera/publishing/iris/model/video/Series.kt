package com.oblera.publishing.iris.model.video

import kotlinx.serialization.Serializable

/** Where an episode stands in its series. */
@Serializable
data class Series(
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
)
