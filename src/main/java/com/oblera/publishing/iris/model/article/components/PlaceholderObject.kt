/*
 * Defines a serializable placeholder component that holds optional raw JSON click and impression
 * tracking and otherwise takes the base object's defaults.
 */
package com.oblera.publishing.iris.model.article.components

import com.oblera.publishing.iris.model.article.components.base.IrisObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName(PlaceholderObject.TYPE)
class PlaceholderObject(
    val clickTracking: JsonObject? = null,
    val impressionTracking: JsonObject? = null,
    override val internalType: String = TYPE,
    override val requires: List<String> = REQUIRES_DEFAULT,
    override val fallbackFor: List<String> = FALLBACK_FOR_DEFAULT,
) : IrisObject() {
    companion object {
        /**
         * Used by both the serial name and the internalType default, so the serialized type and
         * internalType match unless a caller passes another internalType.
         */
        const val TYPE = "placeholder"
    }
}
