/*
 * Describes the client-side properties of an article as Moshi decodes them from JSON: ad
 * placements and ad parameters, section, story, authors, tags, statistics, paging ids and related
 * content.
 */
package com.oblera.publishing.iris.model.article

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.Statistics
import com.oblera.publishing.iris.model.Story
import com.oblera.publishing.iris.model.Tag
import com.oblera.publishing.iris.model.article.components.AdObject
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at compile time because of generateAdapter = true.
 * Keys missing from the JSON fall back to the declared defaults: empty lists for the list fields
 * and false for isPromoView.
 */
@JsonClass(generateAdapter = true)
data class ClientProperties(
    val clientPlacedAds: List<AdObject> = emptyList(),
    val renderAsWeb: Boolean?,
    val themes: List<String> = emptyList(),
    val wordCount: Int?,
    val restriction: String?,
    val adtechAdParams: AdtechAdParams?,
    val appnexusAdParams: AppNexusAdParams?,
    val isPromoView: Boolean = false,
    val presentationType: String?,
    val followUri: String?,
    val section: Section?,
    val story: Story?,
    val author: Author?,
    val tags: List<Tag> = emptyList(),
    val authors: List<Author> = emptyList(),
    val dominantSection: Section?,
    val theme: String?,
    val statistics: Statistics?,
    val tag: Tag?,
    val hasSplitVideo: Boolean?,
    val size: Int?,
    val showMoreButton: Boolean?,
    val contacts: List<Contact> = emptyList(),
    val pageId: String?,
    val nextPageId: String?,
    val androidUri: String?,
    val related: List<Recirculation> = emptyList()
)
