/*
 * Models a byline component as a list of authors, passing a fixed type tag and default requirement
 * lists up to IrisObject.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.FormattedOriginator
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BylineObject(
    val authors: List<FormattedOriginator> = emptyList(),
    override val requires: List<String> = IrisObject.REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = IrisObject.FALLBACK_FOR_DEFAULT,
) : IrisObject(TYPE, requires, fallbackFor) {
    companion object {
        /**
         * Sent to IrisObject as the type of every BylineObject.
         */
        const val TYPE = "byline"
    }
}
