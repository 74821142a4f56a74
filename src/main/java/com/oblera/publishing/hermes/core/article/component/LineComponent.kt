/*
 * Line separator component whose only state is withMargin; it uses Component's default requires
 * and fallbackFor.
 */
package com.oblera.publishing.hermes.core.article.component

data class LineComponent(
    val withMargin: Boolean
) : Component(TYPE, REQUIRES_DEFAULT, FALLBACK_FOR_DEFAULT) {
    companion object {
        const val TYPE = "line-separator"
    }
}
