/*
 * Represents a widget placeholder as a feed item whose id comes from its type.
 */
package com.oblera.publishing.hermes.core.repository.model

data class WidgetPlaceholderItemModel(
    val type: WidgetPlaceholderType,
    override val requires: List<String>,
    override val fallbackFor: List<String>,
) : ItemModel(id = type.name, requires = requires, fallbackFor = fallbackFor) {

    /**
     * Each constant's name becomes the item id, so renaming one changes the id.
     */
    enum class WidgetPlaceholderType {
        BYAS,
        RECOMMENDED,
    }
}
