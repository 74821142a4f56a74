/*
 * Builds the ArticleDetails model for an article from the HermesArticle's own fields and injected
 * collaborators. The shared article converter's output goes to the page-details creator. The
 * authenticator's settled login state and the native paywall switch shape the paywall info. The
 * comments configuration maps the article's section to a publisher id. apply gathers these inputs
 * first, then assembles a single ArticleDetails, and the private helper performs the
 * section-to-publisher lookup.
 */
package com.oblera.publishing.hermes.feature.article.converter

import com.oblera.publishing.article.ArticleConverter
import com.oblera.publishing.hermes.auth.Authenticator
import com.oblera.publishing.hermes.auth.UserAuthStatus
import com.oblera.publishing.hermes.core.article.component.CommentComponent
import com.oblera.publishing.hermes.core.article.component.SalesposterComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.configuration.CommentsConfig
import com.oblera.publishing.hermes.core.configuration.paywall.NativePaywallConfiguration
import com.oblera.publishing.hermes.feature.article.model.ArticleBlockStatus
import com.oblera.publishing.hermes.feature.article.model.ArticleDetails
import com.oblera.publishing.hermes.feature.article.model.NativePaywallInfo
import com.oblera.publishing.hermes.feature.article.model.tracking.NativeArticleTrackingData
import com.oblera.publishing.hermes.page.PageDetailsCreator
import java.time.OffsetDateTime

interface ArticleDetailsConverter {
  suspend fun apply(article: HermesArticle): ArticleDetails

  class Default(
    private val articleConverter: ArticleConverter,
    private val pageDetailsCreator: PageDetailsCreator,
    private val commentsConfig: CommentsConfig,
    private val nativePaywallConfiguration: NativePaywallConfiguration,
    private val authenticator: Authenticator,
  ) : ArticleDetailsConverter {
    override suspend fun apply(article: HermesArticle): ArticleDetails {
      val changes = article.changes
      val converted = articleConverter.apply(article)
      // The auth status is resolved once and reused, so isLoggedIn and name always agree: name can
      // be non-null only when the status is LoggedIn.
      val userAuthStatus = authenticator.getDeterminedAuthStatus()
      // When the native paywall is disabled this stays null. missingSalesposter is the exact
      // negation of blockStatus.hasSalesposter, since both test the same elements for a
      // SalesposterComponent.
      val nativePaywallInfo =
        if (nativePaywallConfiguration.enabled) {
          NativePaywallInfo(
            type = article.paywall.type,
            isLoggedIn = userAuthStatus is UserAuthStatus.LoggedIn,
            name = (userAuthStatus as? UserAuthStatus.LoggedIn)?.user?.name,
            missingSalesposter = article.elements.none { it.data is SalesposterComponent },
          )
        } else {
          null
        }
      // A missing title becomes an empty headline. Published and updated strings go through
      // OffsetDateTime.parse, which requires an ISO offset date-time, so a value without an offset
      // throws and apply fails instead of yielding a null date. commentsNewsroom takes the
      // newsroom of the first CommentComponent element; when there is none, or its newsroom is
      // null, it falls back to the section-based publisher id.
      return ArticleDetails(
        articleId = article.id,
        headline = article.title ?: "",
        shareUrl = article.links?.shareUrl,
        canonicalUrl = article.links?.canonicalUrl,
        redirectUrl = article.links?.redirectUrl,
        showComments = article.showComments,
        pageDetails = pageDetailsCreator.invoke(article, converted),
        publicationDate = changes?.published?.let { OffsetDateTime.parse(it) },
        updatedDate = changes?.updated?.let { OffsetDateTime.parse(it) },
        blockStatus =
          ArticleBlockStatus(
            hasSalesposter = article.elements.any { it.data is SalesposterComponent },
            closedPaywalled = article.paywall.isClosed,
            reggiPaywalled = article.paywall.isLoginWalled,
          ),
        publisherId = providePublisherId(article),
        commentsNewsroom =
          ((article.elements.find { it.data is CommentComponent }?.data)
              as? CommentComponent)?.newsroom
            ?: providePublisherId(article),
        trackingData = NativeArticleTrackingData.toTrackingData(article),
        appnexusAdsParams = article.appnexusAdParams,
        tags = article.tags,
        customKeywords = article.customKeywords,
        nativePaywallInfo = nativePaywallInfo,
      )
    }

    /**
     * The lookup key is the section's statistics name, which is null whenever the article has no
     * section.
     */
    private fun providePublisherId(article: HermesArticle) =
      commentsConfig.publisherId.get(article.section?.statisticsName)
  }
}
