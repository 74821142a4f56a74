/*
 * Turns a loaded HermesArticle into a flat, mostly nullable tracking snapshot, then into the
 * ArticleEventData that tracking events carry. HermesArticle.toTrackingData builds the snapshot,
 * which serves as CurrentTrackingData. Its toArticleEventData goes through toEventData, which
 * copies each field across and converts tags, paywall, story and pulse data into their event
 * types. Both conversions depend on enum names matching between the paywall types, because valueOf
 * throws IllegalArgumentException when no constant has the given name.
 */
package com.oblera.publishing.hermes.feature.article.model.tracking

import com.oblera.publishing.hermes.core.article.component.SalesposterComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.Story
import com.oblera.publishing.hermes.tracking.model.ArticleEventConverter
import com.oblera.publishing.hermes.tracking.model.ArticleEventData
import com.oblera.publishing.hermes.tracking.model.CurrentTrackingData
import com.oblera.publishing.hermes.tracking.model.EventHermesPaywall
import com.oblera.publishing.hermes.tracking.model.EventPulseTracking
import com.oblera.publishing.hermes.tracking.model.EventTag
import com.oblera.publishing.hermes.tracking.model.PulseTrackingData

/**
 * Holds plain values only. Nested article parts are either flattened into nullable fields (links,
 * section, source, dates) or copied into this module's own types (TagData, HermesPaywallData,
 * StoryData).
 */
data class NativeArticleTrackingData(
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
    val articleTags: List<TagData>,
    val articleAccessRestrictions: List<String>,
    val paywall: HermesPaywallData,
    val story: StoryData?,
    val pulseTracking: PulseTrackingData?,
    val hasPaywallComponent: Boolean?,
) : CurrentTrackingData, ArticleEventConverter {

    /**
     * Meets the ArticleEventConverter contract through the companion extension, which is in scope
     * here without qualification.
     */
    override fun toArticleEventData() = toEventData()

    companion object {
        // Nullable article parts are read with safe calls, so a missing links, section, changes or
        // articleSource object leaves all of its fields null rather than failing. articleImageUrl
        // is null when there is no promotional image or its url list is empty. articleAuthorName
        // is the title of the first author only. hasPaywallComponent is true if any element's data
        // is a SalesposterComponent.
        fun HermesArticle.toTrackingData(): NativeArticleTrackingData {
            // The paywall type's name is upper-cased before lookup, so a constant named foo must
            // exist as FOO in HermesPaywallData. pulseTracking is always built here, even when the
            // article has none, in which case its three fields are null.
            return NativeArticleTrackingData(
                articleId = id,
                articleCanonicalUrl = links?.canonicalUrl,
                articlePermalink = links?.permalink,
                articleShareUrl = links?.shareUrl,
                articleImageUrl = promotionalImageAsset?.urls?.firstOrNull()?.url,
                articleTitle = title,
                articleAuthorName = authors.firstOrNull()?.title,
                articlePublishedDate = changes?.published,
                articleUpdatedDate = changes?.updated,
                articleDescription = description,
                articleSectionTitle = section?.title,
                articleStatisticsName = section?.statisticsName,
                articleSectionParentStatisticsName = section?.parentStatisticsName,
                articleTrackingTitle = trackingTitle,
                articleOriginalArticleId = articleSource?.originalArticleId,
                articleOriginalNewsroom = articleSource?.originalNewsroom,
                articleWordsCount = wordCount,
                articleAuthors = selectAuthorEmails(),
                articleTags = tags.map { tag ->
                    TagData(
                        id = tag.id,
                        title = tag.title,
                        type = tag.type,
                        uri = tag.uri
                    )
                },
                articleAccessRestrictions = accessRestrictionsForTracking,
                paywall = HermesPaywallData.valueOf(paywall.type.name.uppercase()),
                story = story.mapStory(),
                pulseTracking = PulseTrackingData(
                    pulseObject = pulseTracking?.pulseObject,
                    experiments = pulseTracking?.pulseExperiments,
                    events = pulseTracking?.events,
                ),
                hasPaywallComponent = elements.any { it.data is SalesposterComponent }
            )
        }

        // Copies the snapshot field for field. Tags become EventTag with the same four values. The
        // story is reduced to its id alone. The paywall is looked up by its exact name, with no
        // case change, so EventHermesPaywall must declare every HermesPaywallData name.
        fun NativeArticleTrackingData.toEventData(): ArticleEventData {
            return ArticleEventData(
                articleId = articleId,
                articleCanonicalUrl = articleCanonicalUrl,
                articlePermalink = articlePermalink,
                articleShareUrl = articleShareUrl,
                articleImageUrl = articleImageUrl,
                articleTitle = articleTitle,
                articleAuthorName = articleAuthorName,
                articlePublishedDate = articlePublishedDate,
                articleUpdatedDate = articleUpdatedDate,
                articleDescription = articleDescription,
                articleSectionTitle = articleSectionTitle,
                articleStatisticsName = articleStatisticsName,
                articleSectionParentStatisticsName = articleSectionParentStatisticsName,
                articleTrackingTitle = articleTrackingTitle,
                articleOriginalArticleId = articleOriginalArticleId,
                articleOriginalNewsroom = articleOriginalNewsroom,
                articleWordsCount = articleWordsCount,
                articleAuthors = articleAuthors,
                articleTags = articleTags.map { tag ->
                    EventTag(
                        id = tag.id,
                        title = tag.title,
                        type = tag.type,
                        uri = tag.uri
                    )
                },
                paywall = EventHermesPaywall.valueOf(paywall.name),
                articleAccessRestrictions = articleAccessRestrictions,
                storyId = story?.id,
                pulseTracking = pulseTracking?.let {
                    // Built only when pulseTracking is non-null. A snapshot from toTrackingData
                    // always has one, so this is skipped only for instances built another way.
                    EventPulseTracking(
                        pulseObject = it.pulseObject,
                        experiments = it.experiments,
                        events = it.events,
                    )
                },
                hasPaywallComponent = hasPaywallComponent,
            )
        }

        // Nullable receiver, so callers can pass the article's story directly. It returns null for
        // no story, otherwise a StoryData with the same five values.
        private fun Story?.mapStory(): StoryData? {
            return if (this != null) {
                StoryData(
                    id = id,
                    title = title,
                    description = description,
                    enabled = enabled,
                    updated = updated
                )
            } else null
        }
    }
}
