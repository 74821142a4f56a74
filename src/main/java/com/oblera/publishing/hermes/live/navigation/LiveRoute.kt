package com.oblera.publishing.hermes.live.navigation

import android.net.Uri
import androidx.navigation.NavDirections
import com.oblera.publishing.hermes.live.NavLiveSendMessageDirections
import com.oblera.publishing.hermes.routing.RouteResolver
import com.oblera.publishing.hermes.routing.navigation.NavigationData

internal object LiveRoute : RouteResolver {
    private const val LIVE_SEND_MESSAGE_PREFIX = "hermes://liveSendMessage"
    private const val LIVE_SEND_MESSAGE_LIVE_BLOG_ID_PARAMETER = "liveBlogId"
    private const val LIVE_SEND_MESSAGE_ARTICLE_ID_PARAMETER = "articleId"
    private const val LIVE_SEND_MESSAGE_ARTICLE_URL_PARAMETER = "articleUrl"

    override fun getNavDirections(navigation: NavigationData): NavDirections? {
        return if (navigation.url.startsWith(LIVE_SEND_MESSAGE_PREFIX)) {
            val uri = Uri.parse(navigation.url)
            // A missing liveBlogId becomes 0, a missing articleId an empty string, and articleUrl
            // stays null; a non-numeric liveBlogId makes toInt throw NumberFormatException.
            val liveBlogId = uri.getQueryParameter(LIVE_SEND_MESSAGE_LIVE_BLOG_ID_PARAMETER)?.toInt() ?: 0
            val articleId = uri.getQueryParameter(LIVE_SEND_MESSAGE_ARTICLE_ID_PARAMETER) ?: ""
            val articleUrl = uri.getQueryParameter(LIVE_SEND_MESSAGE_ARTICLE_URL_PARAMETER)
            NavLiveSendMessageDirections.actionGlobalSendMessageDialogFragment(
                liveBlogId,
                articleId,
                articleUrl
            )
        } else null
    }

    fun createLiveSendMessageNavigationData(liveBlogId: Int, articleId: String = "", articleUrl: String? = null): NavigationData {
        var path = "$LIVE_SEND_MESSAGE_PREFIX?$LIVE_SEND_MESSAGE_LIVE_BLOG_ID_PARAMETER=$liveBlogId&$LIVE_SEND_MESSAGE_ARTICLE_ID_PARAMETER=${Uri.encode(articleId)}"
        articleUrl?.let { path = "$path&$LIVE_SEND_MESSAGE_ARTICLE_URL_PARAMETER=${Uri.encode(it)}" }
        return NavigationData(path)
    }
}
