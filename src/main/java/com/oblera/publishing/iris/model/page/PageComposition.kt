/*
 * Serializable page layout of areas and an optional minimum width; both fields may be absent when
 * decoding.
 */
package com.oblera.publishing.iris.model.page

import kotlinx.serialization.Serializable

@Serializable
data class PageComposition(
	val areas: List<PageArea> = emptyList(),
	val minWidth: Int? = null,
)
