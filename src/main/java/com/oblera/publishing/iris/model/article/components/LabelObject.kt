/*
 * Describes a label component whose five content fields are all optional; requires and fallbackFor
 * take their defaults when omitted and are passed, with TYPE, to IrisObject.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class LabelObject(
    val timestamp: ZonedDateTime?,
    val theme: String?,
    val text: Text?,
    val label: String?,
    val link: Link?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT
) : IrisObject(TYPE, requires, fallbackFor) {
    companion object {
        /**
         * Type tag this class always passes to IrisObject.
         */
        const val TYPE = "label"
    }
}
