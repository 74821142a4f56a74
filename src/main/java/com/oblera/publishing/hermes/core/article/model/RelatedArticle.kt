/*
 * Models a related article: id, section, changes and links, plus promotion content with a required
 * title and an optional description and image.
 */
package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.article.ImageAsset

data class RelatedArticle(
    val changes: Changes,
    val id: String,
    val section: Section,
    val promotionContent: PromotionContent,
    val links: Links
) {
    data class PromotionContent(
        val title: Text,
        val description: Text?,
        val imageAsset: ImageAsset?
    )
}
