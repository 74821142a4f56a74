package com.oblera.publishing.hermes.new_ui.web

import android.net.Uri

import com.oblera.publishing.hermes.new_ui.routing.routes.ArticleIdExtractor
import com.oblera.publishing.hermes.new_ui.routing.routes.ObleraArticleUrlResolver
import com.oblera.publishing.hermes.routing.Router
import com.oblera.publishing.hermes.routing.SimpleRouter

/**
 * Legacy rules, used when gesture information is missing and, in overrideUrlLoading, for every
 * url.
 */
internal class LegacyWebLinkInterceptorHelper(
    val router: Router,
    private val articleIdExtractor: ArticleIdExtractor,
) {
    /**
     * Evaluated once. It is false whenever the router is not a SimpleRouter.
     */
    private val hasObleraArticleUrlResolver by lazy {
        val route = (router as? SimpleRouter)?.getRouteOfType(ObleraArticleUrlResolver::class.java)
        route != null
    }

    /**
     * Any one match keeps the url in the web view. The article id check only runs when the router
     * has a ObleraArticleUrlResolver route.
     */
    fun mustStayInBrowser(originalUrl: String, requestedUrl: String): Boolean {
        if (isSpidAuthRedirect(requestedUrl)) {
            return true
        }

        if (urlsMatchHostAndPath(originalUrl, requestedUrl)) {
            return true
        }

        return hasObleraArticleUrlResolver && articleIdsMatch(
            originalUrl,
            requestedUrl
        )
    }

    /**
     * Two urls that resolve to the same article id are treated as the same article.
     */
    private fun articleIdsMatch(url1: String, url2: String): Boolean {
        val articleIdUrl1 = articleIdExtractor.getArticleIdForUrl(url1)
        val articleIdUrl2 = articleIdExtractor.getArticleIdForUrl(url2)

        // Two urls without an extractable id never match, even though both ids are null.
        return articleIdUrl1 != null && articleIdUrl2 != null && articleIdUrl1 == articleIdUrl2
    }

    /**
     * Urls with the same authority and path are considered internal navigation,
     * regardless of the rest of the url.
     */
    private fun urlsMatchHostAndPath(url1: String, url2: String): Boolean {
        val uri1 = Uri.parse(url1)
        val uri2 = Uri.parse(url2)
        return uri1.authority == uri2.authority && uri1.path == uri2.path
    }

    private fun isSpidAuthRedirect(url: String?): Boolean {
        if (null == url) {
            return false
        }
        // The substrings match anywhere in the url, including the query.
        return url.contains("/flow/session") || url.contains("session-exchange/")
    }
}
