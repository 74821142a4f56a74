/*
 * Deprecated streamer component that Moshi reads and writes through its JSON adapter. Layout,
 * text, theme and clientProperties are nullable with no default, sponsors defaults to an empty
 * list, and TYPE, requires and fallbackFor go to IrisObject.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Sponsor
import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.ClientProperties
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass

@Deprecated(
    message = "Iris advice to use running-head instead"
)
@JsonClass(generateAdapter = true)
data class StreamerObject(
    val layout: String?,
    val text: Text?,
    val sponsors: List<Sponsor> = listOf(),
    val theme: String?,
    val clientProperties: ClientProperties?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject(TYPE, requires, fallbackFor) {
    companion object {
        const val TYPE = "streamer"
    }
}
