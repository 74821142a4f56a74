package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.serializer.KeywordsSerializer
import kotlinx.serialization.Serializable

/**
 * Advertising-related configuration for the page.
 *
 * @property keywords Map of ad-related keyword lists, keyed by name
 */
@Serializable
data class PageAds(
    @Serializable(with = KeywordsSerializer::class)
    val keywords: Map<String, List<String>> = emptyMap(),
)
