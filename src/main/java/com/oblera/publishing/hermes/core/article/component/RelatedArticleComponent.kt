/*
 * Wraps a TeaserComponent as a related-article component, using Component's default requires and
 * fallbackFor.
 */
package com.oblera.publishing.hermes.core.article.component

data class RelatedArticleComponent(val data: TeaserComponent)
    : Component(TYPE, REQUIRES_DEFAULT, FALLBACK_FOR_DEFAULT) {
    companion object {
        const val TYPE = "related-article"
    }
}
