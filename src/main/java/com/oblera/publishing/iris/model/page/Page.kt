/*
 * Holds a page as read by Moshi's generated adapter: compositions and items default to empty and
 * requires to null. items keeps untyped values keyed by string.
 */
package com.oblera.publishing.iris.model.page

import com.oblera.publishing.iris.model.article.Layout
import com.oblera.publishing.iris.model.article.Links
import com.oblera.publishing.iris.model.deserialization.PolymorphicMap
import com.oblera.publishing.iris.model.page.header.HeaderContent
import com.squareup.moshi.JsonClass

/**
 * layout here is the article Layout, not page.header.Layout.
 */
@JsonClass(generateAdapter = true)
data class Page(
    val id: String?,
    val access: PageAccess?,
    val compositions: List<PageComposition> = emptyList(),
    val items: Map<String, Any?> = emptyMap(),
    val clientProperties: PageClientProperties?,
    val links: Links,
    val layout: Layout?,
    val headerContent: HeaderContent?,
    val requires: List<String>? = null,
)
