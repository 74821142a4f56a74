/*
 * Turns a HermesArticle into ArticleEventData, a plain record of ids, URLs, text fields, authors,
 * tags, paywall and story. The toEventData extension builds the record and reads the article's
 * nested parts null-safely.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.article.model.HermesPaywall
import com.oblera.publishing.hermes.core.article.model.Story
import com.oblera.publishing.hermes.core.article.model.Tag

/**
 * Only the id, the three URL fields, word count, authors, tags and paywall are non-null. Every
 * other field is null when the article lacks the value.
 */
data class ArticleEventData(
    val articleId: String,
    val articleCanonicalUrl: String,
    val articlePermalink: String,
    val articleShareUrl: String,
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
    val articleTags: List<Tag>,
    val paywall: HermesPaywall,
    val story: Story?
) {
    /**
     * Because toEventData is declared inside the companion, callers outside this class must bring
     * it into scope first, for example by importing ArticleEventData.Companion.toEventData.
     */
    companion object {
        /**
         * Missing links give empty strings, not null, for the three URLs. The image URL is the
         * first URL of the promotional image, and the author name is the first author's title, so
         * an empty authors list gives null. The paywall is rebuilt by passing the lowercased name
         * of the article paywall's type to HermesPaywall.fromValue. The authors list comes from
         * selectAuthorEmails.
         */
        fun HermesArticle.toEventData(): ArticleEventData {
            return ArticleEventData(
                articleId = id,
                articleCanonicalUrl = links?.canonicalUrl.orEmpty(),
                articlePermalink = links?.permalink.orEmpty(),
                articleShareUrl = links?.shareUrl.orEmpty(),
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
                articleTags = tags,
                paywall = HermesPaywall.fromValue(paywall.type.name.lowercase()),
                story = story
            )
        }
    }
}
