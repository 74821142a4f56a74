package com.oblera.publishing.article.listener

import com.oblera.publishing.article.component.runninghead.SectionComponentState

/** Called when the reader taps the section of an article's running head. */
fun interface SectionClickListener {
    fun onClick(section: SectionComponentState)
}
