package com.oblera.publishing.hermes.core.repository.model

/**
 * An element of a feed or an article.
 *
 * @param requires names of the items this one needs in the same list
 * @param fallbackFor names of the items this one stands in for when they are missing
 */
abstract class ItemModel(
    open val id: String,
    open val requires: List<String>,
    open val fallbackFor: List<String>,
)
