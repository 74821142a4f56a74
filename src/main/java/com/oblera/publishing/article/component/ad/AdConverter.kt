/*
 * Turns an article's ad component into ad state and skips netboard ads. The state carries the
 * component's variants and subtype, the article page type, and ad metadata built from the
 * article's ad sections, tag titles and custom keywords. Companion ads also get the video sections
 * of the media component placed directly before them.
 */
package com.oblera.publishing.article.component.ad

import com.oblera.publishing.article.ComponentConverter
import com.oblera.publishing.article.component.video.section.VideoSectionsExtractor
import com.oblera.publishing.hermes.advertising.keywords.PageType
import com.oblera.publishing.hermes.advertising.model.AdPageMetadata
import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.article.component.MediaComponent
import com.oblera.publishing.hermes.core.article.model.HermesArticle

class AdConverter : ComponentConverter<AdComponent, AdComponentState> {

    override suspend fun apply(
        article: HermesArticle,
        component: AdComponent,
        id: Any?,
    ): AdComponentState? {
        // Substring match: any subtype containing "netboard" anywhere yields null, so no state is
        // built.
        if (component.subtype.contains("netboard")) return null

        return AdComponentState(
            component.variants,
            component.subtype,
            PageType.ARTICLE.name,
            emptyMap(),
            metadata = createAdMetadata(article, component),
        )
    }

    /**
     * If the [component] is a companion ad, the video sections of the preceding
     * media component are added to the ad metadata
     */
    private fun createAdMetadata(article: HermesArticle, component: AdComponent): AdPageMetadata {
        val position = article.elements.indexOfFirst { it.data == component }
        // Position 0, or -1 when the component is absent, gives no sections; the lookup uses
        // equality, so the first equal element wins.
        val sections = if (position > 0 && component.subtype == "companion") {
            VideoSectionsExtractor.extractVideoSections((article.elements[position - 1].data as? MediaComponent)?.videoSection)
        } else {
            emptyList()
        }
        // The sections string is split on colons, so "a:b" gives [a, b]; a missing value gives an
        // empty list, and tags without titles are dropped.
        return AdPageMetadata(
            article.appnexusAdParams?.sections?.split(":").orEmpty(),
            article.tags.mapNotNull { it.title },
            sections,
            article.customKeywords
        )
    }
}
