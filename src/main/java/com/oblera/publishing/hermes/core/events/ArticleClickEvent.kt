/*
 * Event for a click from one article to another, holding source and destination strings.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

data class ArticleClickEvent(
    val source: String,
    val destination: String
) : Event()
