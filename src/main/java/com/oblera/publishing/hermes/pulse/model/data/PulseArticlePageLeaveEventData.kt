/*
 * Holds an article's metadata and engagement data for a Pulse page-leave event, and derives the
 * event's object type, name and full object id from it. The type follows the paywall flag, and the
 * id is built from that type, so one article can get two different ids.
 */
package com.oblera.publishing.hermes.pulse.model.data

import com.oblera.publishing.hermes.pulse.createId
import com.oblera.publishing.hermes.pulse.model.EventObjectType
import com.oblera.publishing.hermes.tracking.model.EngagementObjectData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventTag

internal data class PulseArticlePageLeaveEventData(
    val articleId: String,
    val articleCanonicalUrl: String?,
    val articlePermalink: String?,
    val articleShareUrl: String?,
    val articleImageUrl: String?,
    val articleTitle: String?,
    val articleAuthorName: String?,
    val articlePublishedDate: String?,
    val articleUpdatedDate: String?,
    val articleDescription: String?,
    val articleSectionTitle: String?,
    val articleStatisticsName: String?,
    val articleSectionParentStatisticsName: String?,
    val articleTrackingTitle: String?,
    val articleOriginalArticleId: String?,
    val articleOriginalNewsroom: String?,
    val articleWordsCount: Int,
    val articleAuthors: List<String>,
    val articleTags: List<EventTag>,
    val paywall: EventHermesPaywall,
    val articleAccessRestrictions: List<String>,
    val isPaywalled: Boolean?,
    override val engagementObjectData: EngagementObjectData,
) : PulsePageLeaveEventData {
    override val type: EventObjectType
        get() = when (isPaywalled) {
            // Only an explicit true picks SALESPOSTER; false and null both fall through to
            // ARTICLE.
            true -> EventObjectType.SALESPOSTER
            else -> EventObjectType.ARTICLE
        }

    override val name: String
        get() = articleTrackingTitle.orEmpty()

    override fun getPulseFullObjectId(clientId: String): String {
        // The type name is lowercased, so a paywalled article passes "salesposter" and any other
        // passes "article", together with the client id and article id.
        return createId(clientId, type.name.lowercase(), articleId)
    }
}
