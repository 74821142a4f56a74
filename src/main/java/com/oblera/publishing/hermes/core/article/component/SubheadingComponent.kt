/*
 * Models the deprecated subheading block, holding one required text and registered as
 * "subheading".
 */
package com.oblera.publishing.hermes.core.article.component

import com.oblera.publishing.hermes.core.article.model.Text

@Deprecated("Replaced by component 'text' of subtype 'subtitle'")
class SubheadingComponent(
    val text: Text,
    override val requires: List<String>,
    override val fallbackFor: List<String>
) : Component("subheading", requires, fallbackFor) {

    /**
     * TYPE matches the literal given to the super constructor.
     */
    companion object {
        const val TYPE = "subheading"
    }
}
