/*
 * The addresses of a piece of content; only redirectUrl may be omitted, and it defaults to null.
 */
package com.oblera.publishing.hermes.core.article.model

data class Links(
    val shareUrl: String?,
    val canonicalUrl: String?,
    val permalink: String?,
    val redirectUrl: String? = null,
)
