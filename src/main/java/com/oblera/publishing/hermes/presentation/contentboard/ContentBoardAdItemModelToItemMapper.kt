/*
 * Converts a repository ad model into the presentation ad item, copying its fields one for one and
 * leaving impressionTracked at its default of false.
 */
package com.oblera.publishing.hermes.presentation.contentboard

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.repository.model.ContentBoardAdItemModel
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

class ContentBoardAdItemModelToItemMapper : ModelMapper {
    override fun map(model: ItemModel, mapperType: ItemModelMappers.Type?): Item {
        // This smart-cast throws ClassCastException for any other ItemModel type, and mapperType
        // is never read.
        model as ContentBoardAdItemModel.Ad
        return ContentBoardAdItem(
            model.title,
            model.url,
            model.imageUrl,
            model.sponsoredBy,
            model.id,
            model.clientName,
            model.publicationName,
            model.adVersion,
            model.roseId
        )
    }
}
