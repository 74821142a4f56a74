package com.oblera.publishing.hermes.core.article.model

import com.oblera.publishing.hermes.core.article.component.Component
import com.oblera.publishing.hermes.core.repository.model.ItemModel
import com.oblera.publishing.iris.model.flexbox.Box

/**
 * One entry of a page: its [data] (a component, a feed item model or a box) under [id], with the
 * features it [requires] and those it is a [fallbackFor].
 */
data class Element<T>(
    val id: String,
    val data: T,
    val requires: List<String>,
    val fallbackFor: List<String>,
) {
    companion object {
        fun <T : Component> create(id: String, component: T): Element<T> =
            Element(id, component, component.requires, component.fallbackFor)

        fun <T : ItemModel> create(id: String, itemModel: T): Element<T> =
            Element(id, itemModel, itemModel.requires, itemModel.fallbackFor)

        fun create(id: String, inputContainer: Box): Element<Box> =
            Element(id, inputContainer, inputContainer.requires, inputContainer.fallbackFor)

        /**
         * As [create] for data of any kind; data that carries no feature lists requires nothing.
         */
        fun createOfAny(id: String, data: Any?): Element<Any?> = when (data) {
            is Component -> Element(id, data, data.requires, data.fallbackFor)
            is ItemModel -> Element(id, data, data.requires, data.fallbackFor)
            is Box -> Element(id, data, data.requires, data.fallbackFor)
            else -> Element(id, data, emptyList(), emptyList())
        }
    }
}
