/*
 * Pairs a string value with markup entries; both default to empty.
 */
package com.oblera.publishing.flexboxer.model.general

import com.oblera.publishing.markup.model.Markup

data class Text(
    val value: String = "",
    val markup: List<Markup> = emptyList()
)
