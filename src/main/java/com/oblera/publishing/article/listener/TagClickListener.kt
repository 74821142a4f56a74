package com.oblera.publishing.article.listener

import com.oblera.publishing.article.component.tags.TagComponentState

/** Called when the reader taps one of an article's tags. */
fun interface TagClickListener {
    fun onClick(tag: TagComponentState)
}
