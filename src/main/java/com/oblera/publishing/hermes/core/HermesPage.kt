package com.oblera.publishing.hermes.core

import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.sponsorship.SponsoredAd

/**
 * What every page the app shows (an article, a newsfeed) has: its elements, how it renders, its
 * colours and theme, and its tracking.
 */
abstract class HermesPage(
    open val elements: List<Element<*>>,
    open val renderAsWeb: RenderAsWeb,
    open val backgroundColor: Pair<String?, String?>,
    open val theme: Any?,
    open val toolbarBackgroundColor: Pair<String?, String?>,
    open val toolbarBorderColor: Pair<String?, String?>,
    open val pulseTracking: PulseTracking?,
    open val sponsoredAd: SponsoredAd?,
    open val title: String?,
    open val restriction: String?,
)
