/*
 * Holds one content-board ad's display and tracking fields as an adapter item.
 */
package com.oblera.publishing.hermes.presentation.contentboard

import com.oblera.publishing.adapter.Item

data class ContentBoardAdItem(
    val title: String,
    val url: String?,
    val imageUrl: String?,
    val sponsoredBy: String?,
    override val id: String?,
    val clientName: String?,
    val publicationName: String,
    val adVersion: String,
    val roseId: Long?,
    var impressionTracked: Boolean = false
) : Item
