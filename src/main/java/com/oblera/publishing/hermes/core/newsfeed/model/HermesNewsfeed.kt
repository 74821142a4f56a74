package com.oblera.publishing.hermes.core.newsfeed.model

import com.oblera.publishing.hermes.core.HermesPage
import com.oblera.publishing.hermes.core.PulseTracking
import com.oblera.publishing.hermes.core.RenderAsWeb
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.newsfeed.takeover.TakeoverAd
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd
import com.oblera.publishing.iris.model.flexbox.Box

/**
 * A feed page (front page, section, tag ...): its elements and how the page looks, with the
 * collection's [shareUrl], its statistics categories and the take-over ad, if any. A feed of
 * flexbox boxes is [usingFlexbox].
 */
data class HermesNewsfeed(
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
    val shareUrl: String? = null,
    val statisticsCategories: List<String>? = null,
    val takeoverAd: TakeoverAd? = null,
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
    val usingFlexbox: Boolean
        get() = elements.any { it.data is Box }
}
