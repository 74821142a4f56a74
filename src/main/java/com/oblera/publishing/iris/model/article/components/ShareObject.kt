/*
 * Holds a share component: a required link, a channel list defaulting to empty, and requires and
 * fallbackFor defaulting to IrisObject constants, registered under type "share" with a
 * Moshi-generated adapter.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareObject(
    val channels: List<String> = emptyList(),
    val link: String,
    override val requires: List<String> = IrisObject.REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = IrisObject.FALLBACK_FOR_DEFAULT
) : IrisObject(
    TYPE,
    requires,
    fallbackFor
) {
    companion object {
        const val TYPE = "share"
    }
}
