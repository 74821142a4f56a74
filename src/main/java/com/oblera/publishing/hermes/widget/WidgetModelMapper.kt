/*
 * Turns a WidgetModel into a WidgetItem by copying its subtype and layout; mapperType is not used.
 */
package com.oblera.publishing.hermes.widget

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.WidgetModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

class WidgetModelMapper : ModelMapper {
    override fun map(model: ItemModel, mapperType: ItemModelMappers.Type?): Item {
        // The cast throws ClassCastException for any other kind of ItemModel.
        model as WidgetModel
        return WidgetItem(subtype = model.subtype, layout = model.layout)
    }
}
