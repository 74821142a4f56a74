package com.oblera.publishing.article.component.timestamp

import com.oblera.publishing.article.component.text.TextComponentState

/** An article's publishing time as text; rendered as a text of subtype timestamp. */
class TimestampComponentState(
    text: CharSequence,
    id: Any?,
) : TextComponentState(text, null, null, "timestamp", null, false, id)
