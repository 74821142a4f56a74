/*
 * Deprecated subheading component holding a required Text. It passes "subheading" with its
 * requires and fallbackFor lists, which have defaults, to IrisObject.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@Deprecated(
    message = "Replaced by component 'text' of subtype 'subtitle'"
)
@JsonClass(generateAdapter = true)
class SubheadingObject(
    val text: Text,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "subheading"
    }
}
