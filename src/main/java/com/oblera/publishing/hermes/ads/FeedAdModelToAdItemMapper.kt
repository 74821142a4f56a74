package com.oblera.publishing.hermes.ads

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.repository.model.FeedAdModel
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

/**
 * Maps an ad that the feed holds itself to an ad slot of the newsfeed. It carries no variant of its
 * own, so its holder shows no banner for it until one is configured.
 */
class FeedAdModelToAdItemMapper : ModelMapper {
    override fun map(model: ItemModel, mapperType: ItemModelMappers.Type?): Item =
        AdComponentState(emptyList(), "", (model as FeedAdModel).id, emptyMap())
}
