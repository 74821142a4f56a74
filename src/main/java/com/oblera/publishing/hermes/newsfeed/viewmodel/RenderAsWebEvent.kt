package com.oblera.publishing.hermes.newsfeed.viewmodel

import com.oblera.publishing.hermes.core.RenderAsWeb

/**
 * A feed that is to be shown as its web page, with the page's title and theme.
 */
data class RenderAsWebEvent(
    val renderAsWeb: RenderAsWeb.True,
    val title: String?,
    val theme: String?,
)
