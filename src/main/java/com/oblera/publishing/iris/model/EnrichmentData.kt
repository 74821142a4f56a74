/*
 * Enrichment data that a url component carries as its UrlData.
 */
package com.oblera.publishing.iris.model

import com.oblera.publishing.iris.model.article.CustomProperties
import com.oblera.publishing.iris.model.article.components.UrlData
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@JsonClass(generateAdapter = true)
data class EnrichmentData(
    val type: String? = null,
    val source: String? = null,
    val canonicalUrl: String? = null,
    val image: String? = null,
    val embed: EmbedData? = null,
    @Transient val customProperties: CustomProperties? = null,
) : UrlData
