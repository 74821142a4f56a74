package com.oblera.publishing.iris.model.page

import kotlinx.serialization.Serializable

/** A lazily loaded teaser that the page already includes. */
@Serializable
data class LazyTeaserEntity(
    val id: String,
)
