/*
 * Tracking event holding an article id, a Throwable and a fallback flag.
 */
package com.oblera.publishing.hermes.core.events

import com.oblera.publishing.hermes.tracking.model.Event

class ArticleLoadFailed(val articleId: String, val error: Throwable, val fallback: Boolean) : Event()
