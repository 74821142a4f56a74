/*
 * Builds the HTML page for a subscription paywall, together with its tracking data. It reads the
 * campaign and medium attributes from the article's paywall markup and builds a referer from
 * newsroom, article, medium and campaign. It puts that referer into the markup's redirect
 * placeholder, then wraps the markup and any CSS in a fixed viewport page.
 */
package com.oblera.publishing.hermes.paywall

import android.net.Uri

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.paywall.model.PaywallVisibilityStatus
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallGenerated
import com.oblera.publishing.hermes.feature.article.component.paywall.PaywallGenerator
import com.oblera.publishing.hermes.tracking.AboPaywallHtmlData
import com.oblera.publishing.logger.Logger

import java.util.Locale

class AboPaywallGenerator(
    private val newsroomId: String,
    newsroomHomeUrl: String
) : PaywallGenerator {

    private val homeUri = Uri.parse(newsroomHomeUrl)

    override fun generatePaywallContent(hermesArticle: HermesArticle): PaywallGenerated {
        // Callers must pass an article whose paywall is Visible; any other status makes this cast
        // throw.
        val paywall = hermesArticle.paywallVisibilityStatus as PaywallVisibilityStatus.Visible

        val navSource: NavSource = NavSource.UNKNOWN

        // Only the home URL's authority is used, and it becomes empty when the URL has none.
        val redirectUri = homeUri.authority.orEmpty()
        var referer = ""

        val campaignRegex = Regex("data-campaign=\\\"(\\S+)\\\"")
        // Falls back to "nocampaign" when the markup has no data-campaign attribute.
        val campaignId = campaignRegex.find(paywall.html)?.groups?.get(1)?.value ?: "nocampaign"

        val mediumRegex = Regex("data-medium=\\\"(\\S+)\\\"")
        val contentId = "article-$newsroomId-${hermesArticle.id}"
        val medium = mediumRegex.find(paywall.html)?.groups?.get(1)?.value ?: paywall.paywallType

        // Because navSource is fixed to UNKNOWN, newsroom "abc" gives "ABC-u-p", and article "42"
        // then gives a referer like "ABC-u-p_article-abc-42_medium_campaign".
        val cnId = "${newsroomId.uppercase(Locale.getDefault())}-${navSource.value}-p"
        referer += "${cnId}_${contentId}_${medium}_${campaignId}"

        // Every occurrence of the placeholder is replaced, and markup without it is left
        // unchanged.
        val redirectUriModified: String =
            paywall.html.replace("{{redirect_uri_url_encoded}}", "${redirectUri}&referer=${referer}", ignoreCase = false)

        val css = when {
            paywall.css.isNotEmpty() -> "<style>${paywall.css}</style>"
            else -> ""

        }
        Logger.d(TAG, "Referer: $referer")

        val form = """
            <html>
            <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=0" />
            $css
            </head>
            <body>$redirectUriModified</body>
            </html>
            """.trimIndent()

        return PaywallGenerated(
            paywallHtml = form,
            paywallHtmlData = AboPaywallHtmlData(
                cnId = cnId,
                contentId = contentId,
                medium = medium,
                campaignId = campaignId,
                referer = referer,
                hermesArticle = hermesArticle
            )
        )
    }

    companion object {
        private val TAG = AboPaywallGenerator::class.java.simpleName
    }
}
