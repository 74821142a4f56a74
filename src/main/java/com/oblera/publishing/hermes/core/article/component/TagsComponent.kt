/*
 * Models a tags block that stores no content of its own, only requires and fallbackFor.
 */
package com.oblera.publishing.hermes.core.article.component

/**
 * Passes TYPE to Component by name rather than repeating the literal.
 */
class TagsComponent(
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component(
    type = TYPE,
    requires = requires,
    fallbackFor = fallbackFor
) {
    companion object {
        const val TYPE = "tags"
    }
}
