package com.oblera.publishing.iris.model.page

import kotlinx.serialization.Serializable

/**
 * A named area of a page holding a list of items.
 *
 * @property name Name of the area
 * @property items List of item names that belong to this area
 */
@Serializable
data class PageArea(
    val name: String,
    val items: List<String> = emptyList(),
)
