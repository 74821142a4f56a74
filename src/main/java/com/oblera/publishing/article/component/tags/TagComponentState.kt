/*
 * Holds one tag's display fields, plus the article's share URL as its source.
 */
package com.oblera.publishing.article.component.tags

data class TagComponentState(
    val id: String,
    val title: String,
    val type: String,
    val uri: String,
    val source: String
)
