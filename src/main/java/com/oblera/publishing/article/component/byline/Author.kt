/*
 * Holds one byline author. The has-flags are computed from title, imageUrl and email only when the
 * caller doesn't pass them.
 */
package com.oblera.publishing.article.component.byline

data class Author(
    val originatorId: String?,
    val name: CharSequence,
    val title: CharSequence?,
    val imageUrl: String? = null,
    val hasTitle: Boolean = title.isNullOrEmpty().not(),
    val hasImage: Boolean = imageUrl != null,
    val email: String? = null,
    val hasEmail: Boolean = email != null,
    val source: String,
)
