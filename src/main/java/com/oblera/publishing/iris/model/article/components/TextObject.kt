/*
 * Text component holding text with an optional subtype and friendly flag, plus quote author fields
 * that kotlinx fills.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * text and subtype have no default; subtype is nullable, so Moshi fills null when it is missing,
 * while kotlinx by default wants its key.
 */
@Serializable
@SerialName(TextObject.TYPE)
@JsonClass(generateAdapter = true)
data class TextObject(
    val text: Text,
    val subtype: String?,
    val friendly: Boolean? = null,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /** The quoted person of a quote, read by kotlinx decoding; the Moshi adapter leaves them null. */
    val authorName: String? = null
    val authorTitle: String? = null

    /**
     * Fixed to TYPE and not read from JSON.
     */
    override val internalType: String get() = TYPE

    companion object {
        const val TYPE = "text"
    }
}
