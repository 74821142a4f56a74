package com.oblera.publishing.article.component.list

import com.oblera.publishing.article.ComponentState

/** A list of an article: its [items], numbered when [ordered], else bulleted. */
data class ListComponentState(
    val items: List<CharSequence>,
    val ordered: Boolean,
    override val id: Any?,
) : ComponentState
