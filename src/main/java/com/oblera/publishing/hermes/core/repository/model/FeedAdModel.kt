package com.oblera.publishing.hermes.core.repository.model

/**
 * An ad that a feed already holds among its elements.
 */
abstract class FeedAdModel(
    override val id: String,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id, requires, fallbackFor)
