/*
 * Represents one article view as a page-view event, deriving its type, name, URL and full object
 * id from the article fields.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.pulse.creators.constructPulseFullObjectId
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventTag

data class PulseArticleViewEventData(
    val articleId: String,
    val canonicalUrl: String?,
    val permalink: String?,
    val imageUrl: String?,
    val articleTitle: String?,
    val publishedDate: String?,
    val updatedDate: String?,
    val sectionTitle: String?,
    val statisticsName: String?,
    val sectionParentStatisticsName: String?,
    val trackingTitle: String?,
    val originalArticleId: String?,
    val originalNewsroom: String?,
    val wordsCount: Int,
    val authors: List<String>,
    val tags: List<EventTag>,
    val paywall: EventHermesPaywall,
    val accessRestrictions: List<String>,
    val isPaywalled: Boolean?
) : PulsePageViewEventData {

    /**
     * Only an explicit true gives SALESPOSTER; false and null both give ARTICLE.
     */
    override val type =
        when (isPaywalled) {
            true -> EventObjectType.SALESPOSTER
            else -> EventObjectType.ARTICLE
        }

    /**
     * A missing title becomes an empty name, so name is never null.
     */
    override val name: String =
        articleTitle ?: ""

    /**
     * Permalink is not a fallback here: url is null whenever canonicalUrl is null.
     */
    override val url: String? =
        canonicalUrl

    /**
     * Type is passed with articleId, so the paywall flag also reaches the id.
     */
    override fun getPulseFullObjectId(newsroomId: String) =
        constructPulseFullObjectId(newsroomId, type, articleId)
}
