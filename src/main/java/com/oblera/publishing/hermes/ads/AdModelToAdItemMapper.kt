/*
 * Turns a placement ad model into a newsfeed ad component state. The state holds exactly one
 * variant of fixed size 320×250, keyed by the placement's inventory code.
 */
package com.oblera.publishing.hermes.ads

import com.oblera.publishing.adapter.Item
import com.oblera.publishing.article.component.ad.AdComponentState
import com.oblera.publishing.hermes.configuration.ItemModelMappers
import com.oblera.publishing.hermes.core.article.component.AdComponent
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.hermes.core.repository.model.PlacementAdModel
import com.oblera.publishing.hermes.viewmodels.newsfeed.ModelMapper

class AdModelToAdItemMapper : ModelMapper {
    /**
     * The cast throws ClassCastException for any model that is not a PlacementAdModel, so only
     * placement ads may be routed to this mapper.
     */
    override fun map(
        model: ItemModel,
        mapperType: ItemModelMappers.Type?
    ): Item = AdComponentState(
        listOf(createAdVariant(model as PlacementAdModel)),
        "",
        "newsfeed",
        emptyMap()
    )

    /**
     * The single allowed-sizes entry repeats the variant's own width and height, so only 320×250
     * is offered.
     */
    private fun createAdVariant(model: PlacementAdModel) =
        AdComponent.Variant(
            model.adPlacement.invCode,
            AD_WIDTH,
            AD_HEIGHT,
            0,
            listOf(listOf(AD_WIDTH, AD_HEIGHT))
        )

    companion object {
        private const val AD_WIDTH = 320
        private const val AD_HEIGHT = 250
    }
}
