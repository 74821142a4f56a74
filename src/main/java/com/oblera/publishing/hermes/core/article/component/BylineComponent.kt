/*
 * Component listing formatted originators for a byline, each pairing display Text with an optional
 * originator id.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text

public data class BylineComponent(
    val authors: List<FormattedOriginator> = emptyList(),
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : Component(TYPE, requires, fallbackFor) {

    /**
     * Nested value type; text has a default, so only originatorId must be supplied.
     */
    public data class FormattedOriginator(
        val text: Text = Text(""),
        val originatorId: String?,
    )

    public companion object {
        public const val TYPE: String = "byline"
    }
}
