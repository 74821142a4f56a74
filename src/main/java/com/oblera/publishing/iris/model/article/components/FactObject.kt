/*
 * Fact box component with a title and nested components, plus extra fields that only kotlinx
 * fills.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.Text
import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.json.JsonObject
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In kotlinx decoding, each element of components uses IrisObject's serializer, just like
 * top-level components; title is nullable but has no default.
 */
@Serializable
@SerialName(FactObject.TYPE)
@JsonClass(generateAdapter = true)
data class FactObject(
    val components: List<IrisObject> = emptyList(),
    val title: Text?,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    /** Fields of the newer payloads, read by kotlinx decoding; the Moshi adapter leaves them null. */
    val header: Text? = null
    val subtype: String? = null
    /**
     * The tracking payloads are kept as raw JsonObject trees and are not mapped to classes.
     */
    val clickTracking: JsonObject? = null
    val impressionTracking: JsonObject? = null

    /**
     * Fixed to TYPE and not read from JSON.
     */
    override val internalType: String get() = TYPE

    companion object {
        const val TYPE = "fact"
    }
}
