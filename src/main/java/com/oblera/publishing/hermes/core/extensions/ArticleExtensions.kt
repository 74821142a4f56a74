package com.oblera.publishing.hermes.core.extensions

import com.oblera.publishing.hermes.core.article.model.HermesArticle
import java.util.UUID

/** A new id, unique within the article, for an element that a transformer adds to it. */
@Suppress("UnusedReceiverParameter")
fun HermesArticle.generateUniqueId(): String = UUID.randomUUID().toString()
