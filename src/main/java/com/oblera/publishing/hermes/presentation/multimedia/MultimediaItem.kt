/*
 * Adapter list item carrying an HTML snippet, its height and an untyped id.
 */
package com.oblera.publishing.hermes.presentation.multimedia

import com.oblera.publishing.adapter.Item

data class MultimediaItem(
    val html: String,
    val height: Int,
    override val id: Any?
) : Item
