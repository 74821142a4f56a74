/*
 * Holds a link's type and uri, both required non-null strings.
 */
package com.oblera.publishing.iris.model.article.components

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(val type: String, val uri: String)
