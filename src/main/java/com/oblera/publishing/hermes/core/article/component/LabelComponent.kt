/*
 * Holds a label component's nullable timestamp, theme, text, label and link, and passes type
 * "label" with the caller's requires and fallbackFor lists to Component.
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text
import java.time.ZonedDateTime

data class LabelComponent(
    val timestamp: ZonedDateTime?,
    val theme: String?,
    val text: Text?,
    val label: String?,
    val link: Link?,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "label"
    }

    /**
     * Unlike the label's own fields, both of these are non-null.
     */
    data class Link(
        val type: String,
        val uri: String
    )
}
