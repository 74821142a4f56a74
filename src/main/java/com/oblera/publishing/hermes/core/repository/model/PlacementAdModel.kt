/*
 * Models an ad placement as a feed item, handing id, requires and fallbackFor to ItemModel.
 */
package com.oblera.publishing.hermes.core.repository.model

import com.oblera.publishing.hermes.core.newsfeed.AdPlacement

/**
 * The id defaults to "ad", and the mutable subscriptionStatus stays null until it is set.
 */
data class PlacementAdModel(
    override val id: String = "ad",
    val adPlacement: AdPlacement,
    var subscriptionStatus: Boolean? = null,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id, requires, fallbackFor)
