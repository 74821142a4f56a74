/*
 * Turns a feed Element into an adapter Item by dispatching on the runtime type of its data
 * payload. Malformed data becomes a MalformedItem; any other ItemModel goes to processItemModel,
 * which picks one of six injected ModelMapper instances by subclass or calls the Box lambda. Box
 * payloads go through a lambda that also takes an id. Payloads that match no branch produce null,
 * and only the unknown-Element case logs a warning.
 */
package com.oblera.publishing.hermes.viewmodels.newsfeed

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.adapter.MalformedItem
import com.oblera.publishing.hermes.core.article.model.Element
import com.oblera.publishing.hermes.core.repository.model.ContentBoardAdItemModel
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.MalformedModel
import com.oblera.publishing.hermes.core.repository.model.MultimediaModel
import com.oblera.publishing.hermes.core.repository.model.PlacementAdModel
import com.oblera.publishing.hermes.core.repository.model.WeatherModel
import com.oblera.publishing.hermes.core.repository.model.WidgetModel
import com.oblera.publishing.iris.model.flexbox.Box
import com.oblera.publishing.logger.Logger

class NewsfeedMapper(
        private val contentBoardAdMapper: ModelMapper,
        private val multimediaMapper: ModelMapper,
        private val placementAdMapper: ModelMapper,
        private val feedAdMapper: ModelMapper,
        private val boxMapper: (Box, id: String) -> Item,
        private val widgetMapper: ModelMapper,
        private val weatherMapper: ModelMapper) {

    /**
     * Logs the element's class at verbose level before mapping. It returns null for unknown data
     * and for ItemModels that processItemModel cannot route.
     */
    fun toItem(element: Element<*>): Item? =
        element.also { Logger.v(TAG, it::class.java.name) }
                .run {
                    // MalformedModel is tested before ItemModel, so a payload matching both
                    // becomes a MalformedItem. ItemModel is tested before Box, so a Box that is
                    // also an ItemModel never reaches the element-id branch. A plain Box takes its
                    // id from the element.
                    when (val itemModel = data) {
                        is MalformedModel -> MalformedItem(itemModel.adapterName, itemModel.type, itemModel.subtype, itemModel.exception)
                        is ItemModel -> processItemModel(itemModel)
                        is Box -> boxMapper(itemModel, id)
                        else -> {
                            Logger.w(TAG, "Unable to process ${element::class.java.name}")
                            null
                        }
                    }
                }


    private fun processItemModel(itemModel: ItemModel): Item? {
        return when (itemModel) {
            is ContentBoardAdItemModel -> contentBoardAdMapper.map(itemModel)
            is MultimediaModel -> multimediaMapper.map(itemModel)
            is PlacementAdModel -> placementAdMapper.map(itemModel)
            is FeedAdModel -> feedAdMapper.map(itemModel)
            is Box -> boxMapper(itemModel, itemModel.id)
            is WidgetModel -> widgetMapper.map(itemModel)
            is WeatherModel -> weatherMapper.map(itemModel)
            else -> null
        }
    }

    companion object {
        private val TAG = NewsfeedMapper::class.java.simpleName
    }
}
