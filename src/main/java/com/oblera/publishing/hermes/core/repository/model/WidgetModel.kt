/*
 * Wraps a widget as a feed item whose ItemModel id is its widgetId.
 */
package com.oblera.publishing.hermes.core.repository.model

import com.oblera.publishing.iris.model.article.components.WidgetLayout

/**
 * Layout may be null, and requires and fallbackFor pass unchanged to ItemModel.
 */
data class WidgetModel(
    val widgetId: String,
    val subtype: String,
    val layout: WidgetLayout?,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id = widgetId, requires = requires, fallbackFor = fallbackFor)
