/*
 * Related-title component with a nullable title string and Component's default requires and
 * fallbackFor.
 */
package com.oblera.publishing.hermes.core.article.component

data class RelatedTitleComponent(val title: String?) : Component(TYPE, REQUIRES_DEFAULT, FALLBACK_FOR_DEFAULT) {
    companion object {
        const val TYPE = "related-title"
    }
}
