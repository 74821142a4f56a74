/*
 * Describes an author header component: an optional label and a required Author, passed to
 * IrisObject under the authorHeader type, with requires and fallbackFor defaulting to shared
 * constants.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Author
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorHeaderObject(
    val label: String?,
    val author: Author,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "authorHeader"
    }
}
