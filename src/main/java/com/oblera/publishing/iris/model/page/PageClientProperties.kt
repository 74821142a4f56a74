/*
 * Describes a page's metadata, ads, authors, tags and tracking as one immutable value with no
 * logic, which can be decoded from JSON with either kotlinx.serialization or Moshi.
 */
package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.Changes
import com.oblera.publishing.iris.model.Statistics
import com.oblera.publishing.iris.model.Story
import com.oblera.publishing.iris.model.Tag
import com.oblera.publishing.iris.model.article.AppNexusAdParams
import com.oblera.publishing.iris.model.article.ArticleSource
import com.oblera.publishing.iris.model.article.PromotionContent
import com.oblera.publishing.iris.model.article.Section
import com.oblera.publishing.iris.model.article.components.AdObject
import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so under kotlinx.serialization keys missing from the JSON decode
 * to null, or to an empty list for the four list fields. The ad parameters field has a name
 * annotation for each library, so both use the key appnexusAdParams, whose casing differs from the
 * Kotlin property.
 */
@Serializable
data class PageClientProperties(
    val presentationType: String? = null,
    val googleTitle: String? = null,
    val wordCount: Int? = null,
    @SerialName("appnexusAdParams")
    @Json(name = "appnexusAdParams")
    val appNexusAdParams: AppNexusAdParams? = null,
    val clientPlacedAds: List<AdObject> = emptyList(),
    val statistics: Statistics? = null,
    val section: Section? = null,
    val promotionContent: PromotionContent? = null,
    val changes: Changes? = null,
    val authors: List<Author> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val story: Story? = null,
    val theme: String? = null,
    val pageTitle: String? = null,
    val renderAsWeb: Boolean? = null,
    val restriction: String? = null,
    val articleSource: ArticleSource? = null,
    val ads: PageAds? = null,
    val pulseTracking: PulseTracking? = null,
    val includedItems: List<LazyTeaserEntity> = emptyList(),
)
