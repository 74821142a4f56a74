package com.oblera.publishing.article.component.blockquote

import com.oblera.publishing.article.component.text.TextComponentState

/** A quote of an article with its author; rendered as a text of subtype blockquote. */
class BlockquoteComponentState(
    text: CharSequence,
    authorName: String?,
    authorTitle: String?,
    id: Any?,
) : TextComponentState(text, authorName, authorTitle, "blockquote", null, false, id)
