/*
 * Decides whether an article with a native live blog should instead be rendered as a web page at
 * its canonical URL. The decision combines the user's stored test group with thresholds and an
 * article allowlist from remote config. Checks run in order: native live blog, then group and
 * allowlist, then availability of a canonical URL.
 */
package com.oblera.publishing.hermes.core.article.transformer

import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.preferences.HermesPreferences
import com.oblera.publishing.hermes.core.repository.RemoteConfig

internal class LiveBlogAbTestTransformer(
    private val remoteConfig: RemoteConfig,
    private val hermesPreferences: HermesPreferences,
) : ArticleTransformer {
    override suspend fun apply(article: HermesArticle): HermesArticle {
        if (hasNativeLiveBlog(article).not()) {
            return article
        }

        // Users outside the control group keep the native live blog for supported articles
        if (isInControlGroup().not() && isSupportedByAb(article.id)) {
            return article
        }

        // A missing links object or canonical URL leaves the article native even when the test
        // would switch it to web.
        val links = article.links ?: return article
        val canonicalUrl = links.canonicalUrl ?: return article

        return article.copy(
            renderAsWeb = RenderAsWeb.True(canonicalUrl),
        )
    }

    /**
     * An empty remote list counts as supporting every article.
     */
    private suspend fun isSupportedByAb(givenArticleId: String): Boolean {
        val enabledArticleIds = remoteConfig.fetchEnabledArticlesWithLiveBlog()
        if (enabledArticleIds.isEmpty()) {
            // Roll it out for everyone
            return true
        }

        return enabledArticleIds.contains(givenArticleId)
    }

    /**
     * Articles already rendered as web, or without a live blog, are never changed.
     */
    private fun hasNativeLiveBlog(article: HermesArticle): Boolean = article.hasLiveBlog && article.renderAsWeb is RenderAsWeb.False

    private suspend fun isInControlGroup(): Boolean {
        val testGroup = hermesPreferences.getTestGroup()
        val upperBound = remoteConfig.fetchEnableLiveBlogTestGroup()
        // The comparison is strict, so with an upper bound of 5, group 7 is in control while group
        // 5 is not.
        return testGroup > upperBound
    }
}
