package com.oblera.publishing.hermes.tracking

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import com.oblera.publishing.hermes.core.paywall.model.PaywallHtmlData

/**
 * What AboPaywallGenerator put into a paywall's referer ("cnId_contentId_medium_campaignId"), for
 * the paywall's Pulse events: the referer is the tag, its parts the source, content, medium and
 * campaign.
 */
data class AboPaywallHtmlData(
    val cnId: String,
    val contentId: String,
    val medium: String,
    val campaignId: String,
    val referer: String,
    val hermesArticle: HermesArticle,
) : PaywallHtmlData {
    val referrerSource: String get() = cnId
    val referrerMedium: String get() = medium
    val referrerCampaign: String get() = campaignId
    val referrerContent: String get() = contentId
    val referrerTag: String get() = referer
}
