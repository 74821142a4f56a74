/*
 * Holds an HTML multimedia feed item with its height; the id is "multimedia" unless given.
 */
package com.oblera.publishing.hermes.core.repository.model

data class MultimediaModel(
    override val id: String = "multimedia",
    val html: String,
    val height: Int,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id, requires, fallbackFor)
