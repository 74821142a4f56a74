/*
 * Holds two byline display flags, both false by default.
 */
package com.oblera.publishing.article.component.byline

data class BylineConfiguration(
    val roundedImage: Boolean = false,
    val uppercaseAuthors: Boolean = false,
)
