/*
 * Turns a MultimediaModel into a MultimediaItem by copying its html and height and using the
 * model's hashCode as the item id.
 */
package com.oblera.publishing.hermes.presentation.multimedia

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.MultimediaModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

class MultimediaItemModelToItemMapper : ModelMapper {

    override fun map(model: ItemModel, mapperType: ItemModelMappers.Type?): Item {
        // The cast throws ClassCastException for any other ItemModel, and mapperType is never
        // read.
        model as MultimediaModel
        return with(model) {
            MultimediaItem(html, height, model.hashCode())
        }
    }
}
