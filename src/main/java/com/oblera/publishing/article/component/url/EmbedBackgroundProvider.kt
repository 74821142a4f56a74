package com.oblera.publishing.article.component.url

import android.graphics.Color

/**
 * The class is responsible for providing background color for Embed views.
 * */
class EmbedBackgroundProvider {

    /**
     * Exact, case-sensitive match. A null source gets white unless the url carries the parameter.
     */
    private val externalSources = listOf("instagram", "twitter")
    /**
     * Matched as a plain substring anywhere in the url, not as a parsed query parameter.
     */
    private val disableBackgroundParameter = "disable-hermes-bg-override=true"

    /**
     * Provides background color for Embed view.
     * @param url Embed url.
     * @param source Embed source. Sources in [externalSources] get a transparent background.
     * @return Color as [Int].
     * */
    fun provideBackgroundColor(url: String, source: String?): Int =
        if (url.contains(disableBackgroundParameter) ||
            source in externalSources
        ) Color.TRANSPARENT
        else Color.WHITE
}
