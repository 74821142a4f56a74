/*
 * Models an article page as an immutable data class built on the shared page type. The element
 * list, colors, theme, title, restriction, tracking and sponsorship fields pass straight to the
 * parent constructor. The article adds its own metadata, such as authors, tags, section, paywall
 * and related articles. Two helpers derive values from that data: one collects author emails, the
 * other decides paywall status from the page elements.
 */
package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.HermesPage
import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.ImageAsset
import com.oblera.publishing.hermes.core.article.component.SalesposterComponent
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd

/**
 * Author emails keep author order: a null email becomes an empty string and blank ones are
 * dropped, so emails a@x, null and a single space yield only a@x. Paywall status reads only
 * element data, true when any element holds a SalesposterComponent and false for an empty list,
 * whatever the paywall field holds.
 */
data class HermesArticle(
    val authors: List<Author> = listOf(),
    val story: Story?,
    val changes: Changes?,
    val wordCount: Int,
    val appnexusAdParams: AppNexusAdParams?,
    val accessRestrictionsForTracking: List<String>,
    val showComments: Boolean = false,
    val id: String,
    val section: Section?,
    val tags: List<Tag>,
    val links: Links?,
    val promotionalImageAsset: ImageAsset?,
    val description: String? = null,
    val trackingTitle: String?,
    val articleSource: ArticleSource?,
    val customKeywords: Map<String, List<String>>,
    val hasLiveBlog: Boolean,
    val paywall: Paywall,
    val relatedArticles: List<RelatedArticle> = emptyList(),
    override val elements: List<Element<*>>,
    override val renderAsWeb: RenderAsWeb,
    override val backgroundColor: Pair<String?, String?>,
    override val theme: Any?,
    override val toolbarBackgroundColor: Pair<String?, String?>,
    override val toolbarBorderColor: Pair<String?, String?>,
    override val title: String?,
    override val restriction: String?,
    override val pulseTracking: PulseTracking?,
    override val sponsoredAd: SponsoredAd?,
) : HermesPage(
    elements = elements,
    renderAsWeb = renderAsWeb,
    backgroundColor = backgroundColor,
    theme = theme,
    toolbarBackgroundColor = toolbarBackgroundColor,
    toolbarBorderColor = toolbarBorderColor,
    pulseTracking = pulseTracking,
    sponsoredAd = sponsoredAd,
    title = title,
    restriction = restriction,
) {

    // helper method to get the author emails
    fun selectAuthorEmails() =
        authors
            .map { it.email ?: "" }
            .filter { it.isNotBlank() }

    // Paywalled when any element carries a sales poster
    fun isPaywalled() = elements.map { it.data }.any { it is SalesposterComponent }

    // NO_ID is a compile-time constant, reachable as HermesArticle.NO_ID without an instance.
    companion object {
        const val NO_ID = "no-id"
    }
}
