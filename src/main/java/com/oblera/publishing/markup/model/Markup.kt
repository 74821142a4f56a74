package com.oblera.publishing.markup.model

import com.oblera.publishing.iris.model.article.serializers.ZonedDateTimeSerializer
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

/** A markup of a range of text: its type (such as "style:strong"), link, symbol or color. */
@Serializable
@JsonClass(generateAdapter = true)
data class Markup(
    val type: String,
    val offset: Int,
    val length: Int,
    val uri: String = "",
    val symbol: String? = null,
    val expandedUri: String? = null,
    val theme: String? = null,
    @Serializable(with = ZonedDateTimeSerializer::class) val timestamp: ZonedDateTime? = null,
    val color: String? = null,
) {
    /** The night variant, when the markup has one. */
    val mqDark: Markup? = null
}
