/*
 * Models the content board ad slot as a sealed ItemModel with two cases: the Empty placeholder,
 * which has a fixed id and no requirements, and a filled Ad.
 */
package com.oblera.publishing.hermes.core.repository.model

sealed class ContentBoardAdItemModel(
    override val id: String,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id, requires, fallbackFor) {

    object Empty : ContentBoardAdItemModel(
        id = "emptyContentBoardAdId",
        requires = emptyList(),
        fallbackFor = emptyList(),
    )

    /**
     * The id falls back to title when creativeId is null, so two such ads with the same title
     * share an id.
     */
    data class Ad(
        private val creativeId: String?,
        val title: String,
        val url: String?,
        val imageUrl: String?,
        val sponsoredBy: String?,
        val clientName: String?,
        val publicationName: String,
        val adVersion: String,
        val roseId: Long?,
        override val requires: List<String> ,
        override val fallbackFor: List<String>,
    ) : ContentBoardAdItemModel(creativeId ?: title, requires, fallbackFor)
}
